/*
 * Robolectric tests of how each calculator's option row reacts to the soft keyboard and to a
 * hardware menu key, plus Option's confirmation dialog. A keyboard change is simulated by resizing
 * the screen's KeyboardAwareView and then letting the main looper run the posted work. Dialogs are
 * driven by clicking their buttons and reading the intent the activity started.
 */
package com.jalvitia.margin;

import static com.jalvitia.margin.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Rect;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;

import java.time.Duration;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowViewConfiguration;

import ui.KeyboardAwareView;
import ui.MessageDialog;

@RunWith(RobolectricTestRunner.class)
public class BarsKeyboardOptionTest {
    @Before
    public void noHardwareKeys() {
        // Each test starts with no permanent menu key unless it turns one on itself.
        ShadowViewConfiguration.setHasPermanentMenuKey(false);
    }

    private static void idle(long millis) {
        // Advances the main looper's clock so that posts delayed up to that many milliseconds run.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    /** Resizes the screen's KeyboardAwareView so that gap pixels are left below it. */
    private static void leaveGap(Activity activity, int gap) {
        ViewGroup content = activity.findViewById(android.R.id.content);
        // Takes the last child of the content view, which these screens make a KeyboardAwareView;
        // the cast fails for any other view.
        KeyboardAwareView view = (KeyboardAwareView) content.getChildAt(content.getChildCount() - 1);
        Rect frame = new Rect();
        activity.getWindow().getDecorView().getWindowVisibleDisplayFrame(frame);
        int screenHeight = activity.getWindowManager().getDefaultDisplay().getHeight();
        // The new height is screen height minus frame.top minus gap. With a gap of 400, the view
        // ends 400 px short of the bottom, which the screen reads as an open keyboard.
        view.onSizeChanged(320, screenHeight - frame.top - gap, 320, 0);
        // Lets the posted visibility change run before the caller asserts.
        idle(100);
    }

    private static void checkKeyboardHidesTheRow(Activity activity, View button, View row) {
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.VISIBLE, row.getVisibility());
        // A 400 px gap counts as the keyboard shown, so the button and the row both go GONE.
        leaveGap(activity, 400);
        assertEquals(View.GONE, button.getVisibility());
        assertEquals(View.GONE, row.getVisibility());
        // A 101 px gap still keeps the row hidden, so the shown state holds near that size.
        leaveGap(activity, 101);
        assertEquals(View.GONE, row.getVisibility());
        // With no gap, both views come back through the activity's own visibility update.
        leaveGap(activity, 0);
        assertEquals(View.VISIBLE, button.getVisibility());
        assertEquals(View.VISIBLE, row.getVisibility());
    }

    @Test
    public void softKeyboardHidesTheOptionRowOfEachCalculator() {
        MarginActivity margin = Robolectric.buildActivity(MarginActivity.class).setup().get();
        checkKeyboardHidesTheRow(margin, margin.buttonOptions, margin.bottomBar);
        PercentActivity percent = Robolectric.buildActivity(PercentActivity.class).setup().get();
        checkKeyboardHidesTheRow(percent, percent.optionsButton, percent.navLayout);
        DiscountActivity discount = Robolectric.buildActivity(DiscountActivity.class).setup().get();
        checkKeyboardHidesTheRow(discount, discount.optionButton, discount.optionLayout);
    }

    @Test
    public void menuKeyHidesTheOptionRow() {
        // Set before the activity is built, so its creation already sees a permanent menu key.
        ShadowViewConfiguration.setHasPermanentMenuKey(true);
        MarginActivity margin = Robolectric.buildActivity(MarginActivity.class).setup().get();
        assertEquals(View.GONE, margin.buttonOptions.getVisibility());
        assertEquals(View.GONE, margin.bottomBar.getVisibility());
    }

    @Test
    public void optionDialogOkReturnsToMenu() {
        Option option = Robolectric.buildActivity(Option.class).setup().get();
        assertEquals(View.VISIBLE, option.navLayout.getVisibility());
        option.dialogButton.performClick();
        // Gives the looper half a second so that a delayed show of the dialog has run before it is
        // checked.
        idle(500);
        assertTrue(option.dialog.isShowing());
        assertEquals(option.getString(R.string.ad_dialog), option.dialog.messageView.getText().toString());
        option.dialog.positiveButton.performClick();
        Intent intent = started(option);
        assertEquals(Menu.class.getName(), intent.getComponent().getClassName());
        int flags = Intent.FLAG_ACTIVITY_CLEAR_TOP | Intent.FLAG_ACTIVITY_SINGLE_TOP;
        // Masks the flags so that other bits set on the intent do not affect the comparison.
        assertEquals(flags, intent.getFlags() & flags);
        assertTrue(option.isFinishing());
    }

    @Test
    public void optionDialogCancelKeepsOptionAndBackClosesIt() {
        Option option = Robolectric.buildActivity(Option.class).setup().get();
        option.dialogButton.performClick();
        option.dialog.negativeButton.performClick();
        assertFalse(option.dialog.isShowing());
        assertFalse(option.isFinishing());
        assertEquals(View.VISIBLE, option.dialogButton.getVisibility());
        // After a cancelled dialog, Back still finishes Option as usual.
        option.onBackPressed();
        assertTrue(option.isFinishing());
    }

    @Test
    public void dialogWithOnlyOkWiresOnlyOk() {
        Option option = Robolectric.buildActivity(Option.class).setup().get();
        // A null negative listener leaves Cancel unwired; only OK receives the handler.
        MessageDialog dialog = new MessageDialog(option, "note", v -> { }, null);
        dialog.show();
        assertTrue(dialog.positiveButton.hasOnClickListeners());
        assertFalse(dialog.negativeButton.hasOnClickListeners());
    }
}
