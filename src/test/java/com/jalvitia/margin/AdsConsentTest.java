/*
 * Robolectric tests of ads and locale behaviour across the screens. They cover a banner on Menu
 * that follows the activity lifecycle, consent answers that close screens, and locale qualifiers
 * that either close the discount calculator or toggle region-specific rows. Each screen is built
 * with setup(), which runs create, start and resume, so every check reads the state after
 * onResume.
 */
package com.jalvitia.margin;

import static com.jalvitia.margin.TestSupport.agree;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.view.View;

import com.google.ads.consent.ConsentInformation;
import com.google.android.gms.ads.MobileAds;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

@RunWith(RobolectricTestRunner.class)
public class AdsConsentTest {
    @Test
    public void bannerLoadsAndFollowsTheScreen() {
        agree();
        // Cleared first, so the asserts below see only the configuration that Menu itself sets
        // while it is created.
        MobileAds.requestConfiguration = null;
        ActivityController<Menu> controller = Robolectric.buildActivity(Menu.class).setup();
        Menu menu = controller.get();
        assertEquals(View.VISIBLE, menu.adView.getVisibility());
        assertNotNull(menu.adView.request);
        // Exactly five test device ids are registered, and one of them is the id checked on the
        // next line.
        assertEquals(5, MobileAds.requestConfiguration.testDeviceIds.size());
        assertTrue(MobileAds.requestConfiguration.testDeviceIds.contains("B3EEABB8EE11C2BE770B684D95219ECB"));

        // Pause and resume must reach the banner, and destroy must release it.
        controller.pause();
        assertTrue(menu.adView.paused);
        controller.resume();
        assertFalse(menu.adView.paused);
        controller.pause().stop().destroy();
        assertTrue(menu.adView.destroyed);
    }

    @Test
    public void consentInTheEeaOrUnknownFinishesTheScreen() {
        // These run before the flag is set because the consent instance is shared, so a flag set
        // earlier would also close these screens.
        assertFalse(Robolectric.buildActivity(SettingActivity.class).setup().get().isFinishing());
        assertFalse(Robolectric.buildActivity(PercentActivity.class).setup().get().isFinishing());

        ConsentInformation.getInstance(RuntimeEnvironment.getApplication()).inEeaOrUnknown = true;
        // SettingActivity answers through AdCallback, PercentActivity through its keyboard listener.
        assertTrue(Robolectric.buildActivity(SettingActivity.class).setup().get().isFinishing());
        assertTrue(Robolectric.buildActivity(PercentActivity.class).setup().get().isFinishing());
    }

    @Test
    @Config(qualifiers = "de-rDE")
    public void germanLocaleFinishesTheCalculator() {
        // With the German locale qualifier, the discount screen finishes itself during setup.
        assertTrue(Robolectric.buildActivity(DiscountActivity.class).setup().get().isFinishing());
    }

    @Test
    @Config(qualifiers = "ko-rKR")
    public void koreanLocaleShowsWallpaperRowAndBanddang() {
        MarginActivity margin = Robolectric.buildActivity(MarginActivity.class).setup().get();
        // With the Korean qualifier, the region-specific rows are shown on both calculators.
        assertEquals(View.VISIBLE, margin.layoutWallpaper.getVisibility());
        DiscountActivity discount = Robolectric.buildActivity(DiscountActivity.class).setup().get();
        assertEquals(View.VISIBLE, discount.banddangButton.getVisibility());
    }

    @Test
    public void otherLocalesHideWallpaperRowAndBanddang() {
        MarginActivity margin = Robolectric.buildActivity(MarginActivity.class).setup().get();
        // Under the default locale the margin screen stays open and both region rows stay GONE.
        assertFalse(margin.isFinishing());
        assertEquals(View.GONE, margin.layoutWallpaper.getVisibility());
        DiscountActivity discount = Robolectric.buildActivity(DiscountActivity.class).setup().get();
        assertEquals(View.GONE, discount.banddangButton.getVisibility());
    }
}
