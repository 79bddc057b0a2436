/*
 * Robolectric checks of lower-level pieces: the startup state of the ads components singleton, how
 * a notification action is built, and a text watcher that drives SearchView's buttons.
 */
package com.jalvitia.margin;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.Application;
import android.app.PendingIntent;
import android.content.Intent;
import android.view.View;

import androidx.appcompat.widget.SearchView;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import ads.AdsComponents;
import compat.PlatformSupport30;
import notification.NotificationAction;
import ui.MarginTextWatcher;

@RunWith(RobolectricTestRunner.class)
public class LibraryTest {
    @Test
    public void adsComponentsPickStorageBySdkAndStartCleared() {
        AdsComponents components = AdsComponents.INSTANCE;
        // At the SDK level this test runs on, storage is the API 30 platform-support subclass.
        assertSame(PlatformSupport30.class, components.storage.getClass());
        assertFalse(components.scaleConfig.enabled);
        // Scaling starts disabled, with a neutral factor of 1.
        assertEquals(1.0f, components.scaleConfig.scale, 0f);
        assertFalse(components.mediaState.active);
        assertNull(components.mediaState.current);
        assertNull(components.mediaState.source);
        assertEquals(0L, components.idleTimer.f);
        // Each new AdsComponents builds its own storage object instead of sharing the singleton's.
        assertNotSame(components.storage, new AdsComponents().storage);
    }

    @Test
    public void notificationActionLimitsItsTitle() {
        Application app = RuntimeEnvironment.getApplication();
        PendingIntent intent = PendingIntent.getActivity(app, 0, new Intent(), PendingIntent.FLAG_IMMUTABLE);
        // A 6000-character title exceeds the 5120 limit, so it must come back cut to that length.
        NotificationAction action = new NotificationAction("x".repeat(6000), intent);
        assertEquals(5120, action.title.length());
        assertSame(intent, action.intent);
        assertEquals(R.drawable.notification_icon, action.iconResId);
        assertTrue(action.contextual);
        assertTrue(action.enabled);
    }

    @Test
    public void searchViewButtonsFollowTheQuery() {
        SearchView searchView = new SearchView(RuntimeEnvironment.getApplication());
        // Voice search is turned on so the voice button is allowed to show while the query is
        // empty.
        searchView.mVoiceButtonEnabled = true;
        MarginTextWatcher watcher = new MarginTextWatcher(searchView, 7);
        // An empty query hides the go button and shows the voice button.
        watcher.onTextChanged("", 0, 0, 0);
        assertEquals(View.GONE, searchView.mGoButton.getVisibility());
        assertEquals(View.VISIBLE, searchView.mVoiceButton.getVisibility());

        // The field text is set as well, matching the state a real edit leaves before the callback
        // fires.
        searchView.mSearchSrcTextView.setText("ab");
        watcher.onTextChanged("ab", 0, 0, 2);
        assertEquals("ab", searchView.mUserQuery.toString());
        assertEquals(View.GONE, searchView.mGoButton.getVisibility());
        // Once there is text, the voice button hides, and the go button stays GONE in this setup.
        assertEquals(View.GONE, searchView.mVoiceButton.getVisibility());
    }
}
