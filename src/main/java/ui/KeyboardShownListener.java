/*
 * Single-method callback interface for the keyboard-shown event.
 */
package ui;

public interface KeyboardShownListener {
    void onKeyboardShown();
}
