/*
 * Mutable holder of four object references and an active flag.
 */
package media;

public final class MediaState {
    public Object current;
    public boolean active;
    public Object owner;
    public Object target;
    public Object source;
}
