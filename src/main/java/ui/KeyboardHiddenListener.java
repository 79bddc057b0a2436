/*
 * Single-method callback interface for the keyboard-hidden event.
 */
package ui;

public interface KeyboardHiddenListener {
    void onKeyboardHidden();
}
