/*
 * Infers whether the on-screen keyboard is visible from size changes. On each onSizeChanged it
 * subtracts the visible frame top and the new view height from the display height. It flips
 * keyboardVisible when that gap crosses 101 pixels. Each listener is called only when the state
 * changes, not on every resize, and a null listener is skipped.
 */
package ui;

import android.app.Activity;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.View;

public final class KeyboardAwareView extends View {
    public KeyboardShownListener shownListener;
    public KeyboardHiddenListener hiddenListener;
    public boolean keyboardVisible;

    @Override
    public final void onSizeChanged(int w, int h, int oldW, int oldH) {
        Rect rect = new Rect();
        // The view must have an Activity as its context, or this cast throws ClassCastException.
        Activity activity = (Activity) getContext();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(rect);
        int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        // Example: a display height of 1920, a frame top of 72 and a new height of 1200 give 648.
        // That is above 101, so the keyboard counts as shown. A gap of exactly 101 matches neither
        // branch and keeps the current state.
        int heightDiff = screenHeight - rect.top - h;
        if (heightDiff > 101) {
            if (!keyboardVisible) {
                keyboardVisible = true;
                KeyboardShownListener shownListener = this.shownListener;
                if (shownListener != null) {
                    shownListener.onKeyboardShown();
                }
            }
        } else if (heightDiff < 101 && keyboardVisible) {
            keyboardVisible = false;
            KeyboardHiddenListener hiddenListener = this.hiddenListener;
            if (hiddenListener != null) {
                hiddenListener.onKeyboardHidden();
            }
        }
        super.onSizeChanged(w, h, oldW, oldH);
    }

    public void set_Hid_Keyboard(KeyboardHiddenListener listener) {
        this.hiddenListener = listener;
    }

    public void set_Show_Keyboard(KeyboardShownListener listener) {
        this.shownListener = listener;
    }

    public KeyboardAwareView(Context c, AttributeSet attrs) {
        super(c, attrs);
    }
}
