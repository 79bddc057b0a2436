/*
 * Caps notification text at a fixed length by cutting off the tail instead of passing the whole
 * string on.
 */
package notification;

public final class NotificationBuilder {
    /** Longest text a notification keeps. */
    public static final int MAX_CHARSEQUENCE_LENGTH = 5120;

    /**
     * The text cut to MAX_CHARSEQUENCE_LENGTH characters; null stays null.
     */
    public static CharSequence limitCharSequenceLength(CharSequence text) {
        if (text == null || text.length() <= MAX_CHARSEQUENCE_LENGTH) {
            return text;
        }
        // subSequence keeps characters 0 to 5119, so a 6000-character input comes back 5120 long.
        return text.subSequence(0, MAX_CHARSEQUENCE_LENGTH);
    }
}
