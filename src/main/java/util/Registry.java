/*
 * An empty final class with no declared members.
 */
package util;

public final class Registry {
}
