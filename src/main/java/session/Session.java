/*
 * Accepts an int kind at construction and stores none of it.
 */
package session;

public final class Session {
    public Session(int kind) {
    }
}
