/*
 * Holds one shared instance in INSTANCE; the class carries no state.
 */
package click;

/**
 * The one click handler of the ads components.
 */
public final class ClickHandler {
    public static final ClickHandler INSTANCE = new ClickHandler();
}
