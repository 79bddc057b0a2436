/*
 * Declares an empty final class with no members.
 */
package compat;

public final class Pool {
}
