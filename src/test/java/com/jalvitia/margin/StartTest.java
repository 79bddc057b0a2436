/*
 * Robolectric tests of the start flow. Without a stored agreement, Menu hands off to Agreement and
 * finishes before any ad is set up. Agreeing stores the marker and returns to Menu, which then
 * stays open. With the agreement stored, Menu's entries start each calculator and the settings
 * screen.
 */
package com.jalvitia.margin;

import static com.jalvitia.margin.TestSupport.agree;
import static com.jalvitia.margin.TestSupport.started;
import static com.jalvitia.margin.TestSupport.startedClass;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.content.Context;
import android.content.Intent;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class StartTest {
    @Test
    public void firstRunGoesThroughAgreementToMenu() {
        Application app = RuntimeEnvironment.getApplication();
        Intent launch = app.getPackageManager().getLaunchIntentForPackage(app.getPackageName());
        // The launcher intent points at Menu, so Menu is where the first-run check happens.
        assertEquals(Menu.class.getName(), launch.getComponent().getClassName());

        Menu menu = Robolectric.buildActivity(Menu.class, launch).setup().get();
        assertTrue(menu.isFinishing());
        // No banner exists because Menu finished before its ad setup ran.
        assertNull(menu.adView);
        Intent toAgreement = started(menu);
        assertEquals(Agreement.class.getName(), toAgreement.getComponent().getClassName());

        Agreement agreement = Robolectric.buildActivity(Agreement.class, toAgreement).setup().get();
        agreement.agreeButton.performClick();
        assertEquals("OK", app.getSharedPreferences("ExampleStudio", Context.MODE_PRIVATE)
                .getString("Permission_ExampleStudio", "NULL"));
        assertEquals(Menu.class.getName(), startedClass(agreement));
        assertTrue(agreement.isFinishing());
        // Built again from the same launch intent, Menu now stays open.
        assertFalse(Robolectric.buildActivity(Menu.class, launch).setup().get().isFinishing());
    }

    @Test
    public void menuOpensTheCalculatorsAndSettings() {
        // Stores the agreement first, so Menu neither redirects nor finishes.
        agree();
        Menu menu = Robolectric.buildActivity(Menu.class).setup().get();
        menu.menuMargin.performClick();
        // startedClass consumes each started intent, so every check sees only the most recent
        // click.
        assertEquals(MarginActivity.class.getName(), startedClass(menu));
        menu.menuPercent.performClick();
        assertEquals(PercentActivity.class.getName(), startedClass(menu));
        menu.menuDiscount.performClick();
        assertEquals(DiscountActivity.class.getName(), startedClass(menu));
        menu.buttonSettings.performClick();
        assertEquals(SettingActivity.class.getName(), startedClass(menu));
    }
}
