/*
 * Robolectric tests of outbound links: share buttons that confirm through a dialog before starting
 * a store link, store rows that open directly, and the settings blog link. Started intents are
 * read from the activity shadow. The consent marker is stored first wherever Menu is built, so
 * that Menu does not redirect to Agreement.
 */
package com.jalvitia.margin;

import static com.jalvitia.margin.TestSupport.agree;
import static com.jalvitia.margin.TestSupport.started;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Paint;
import android.view.View;

import java.util.function.Supplier;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;

import ui.MessageDialog;

@RunWith(RobolectricTestRunner.class)
public class ShareAndLinksTest {
    /** The share button opens the dialog; OK opens the link and closes it; Cancel only closes it. */
    private static void checkShare(Activity activity, View button, Supplier<MessageDialog> dialog,
                                   int shareText, int appText, String url) {
        button.performClick();
        MessageDialog shown = dialog.get();
        assertTrue(shown.isShowing());
        // The message is the share text and the app text joined by two CRLF breaks, each
        // surrounded by spaces.
        assertEquals(activity.getString(shareText) + " \r\n \r\n " + activity.getString(appText),
                shown.messageView.getText().toString());
        shown.positiveButton.performClick();
        Intent intent = started(activity);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals(url, intent.getDataString());
        assertFalse(shown.isShowing());

        // The second round checks Cancel, reading the dialog through the supplier again in case
        // the click replaced the field.
        button.performClick();
        dialog.get().negativeButton.performClick();
        assertFalse(dialog.get().isShowing());
        // This is null because started already consumed the earlier intent and Cancel started
        // none.
        assertNull(started(activity));
    }

    @Test
    public void shareButtonsOpenTheirStoreLinkThroughTheDialog() {
        agree();
        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
        // Each screen names its dialog field differently, so a supplier reads the current field
        // value.
        checkShare(menu, menu.buttonCap, () -> menu.dialog, R.string.share_text, R.string.cap_text,
                "market://details?id=com.examplestudio.cap");
        MarginActivity margin = Robolectric.buildActivity(MarginActivity.class).setup().get();
        checkShare(margin, margin.buttonClock, () -> margin.dialog, R.string.share_text, R.string.clock_text,
                "market://details?id=com.examplestudio.clock");
        DiscountActivity discount = Robolectric.buildActivity(DiscountActivity.class).setup().get();
        checkShare(discount, discount.bowButton, () -> discount.shareDialog, R.string.sharemessage,
                R.string.bowshare, "market://details?id=com.exampledev.bow");
        PercentActivity percent = Robolectric.buildActivity(PercentActivity.class).setup().get();
        checkShare(percent, percent.pubButton, () -> percent.dialog, R.string.play_store, R.string.pub_text,
                "market://search?q=pub:ExampleDev");
    }

    @Test
    public void storeRowsOpenAtOnceAndKeepTheCalculatorOpenThroughThatPause() {
        agree();
        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
        // Store rows skip the dialog and start the link at once.
        menu.layoutGoodnight.performClick();
        assertEquals("market://details?id=com.examplestudio.goodnight", started(menu).getDataString());

        ActivityController<PercentActivity> controller = Robolectric.buildActivity(PercentActivity.class).setup();
        PercentActivity percent = controller.get();
        percent.scoreLayout.performClick();
        Intent intent = started(percent);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("market://details?id=com.example.score", intent.getDataString());
        // The first pause, caused by the opened link, leaves the calculator open.
        controller.pause();
        assertFalse(percent.isFinishing());
        // A later pause, with no link pending, finishes the calculator.
        controller.resume().pause();
        assertTrue(percent.isFinishing());

        // With no store app to take a link, a row or the dialog's OK leaves the screen as it was
        shadowOf(RuntimeEnvironment.getApplication()).checkActivities(true);
        menu.buttonCap.performClick();
        menu.dialog.positiveButton.performClick();
        // OK still dismisses the dialog even though no store could take the link.
        assertFalse(menu.dialog.isShowing());
        ActivityController<PercentActivity> noStore = Robolectric.buildActivity(PercentActivity.class).setup();
        noStore.get().pubLayout.performClick();
        noStore.pause();
        // Because no link opened, the first pause already finishes the screen.
        assertTrue(noStore.get().isFinishing());
    }

    @Test
    public void settingsLinkIsUnderlinedAndOpensTheBlog() {
        SettingActivity setting = Robolectric.buildActivity(SettingActivity.class).setup().get();
        // The paint of the blog link carries the underline flag.
        assertTrue((setting.blogLink.getPaintFlags() & Paint.UNDERLINE_TEXT_FLAG) != 0);
        setting.blogLink.performClick();
        Intent intent = started(setting);
        assertEquals(Intent.ACTION_VIEW, intent.getAction());
        assertEquals("https://appblog.example/blog-post_5.html", intent.getDataString());
    }
}
