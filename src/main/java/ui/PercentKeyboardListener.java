/*
 * Sends keyboard and consent callbacks to a PercentActivity. A shown keyboard posts
 * DispatchRunnable code 23 after 10 ms, and a hidden keyboard posts code 24 after 50 ms. Each post
 * goes through a new Handler on the calling thread's looper. A consent update finishes the
 * activity only when the location is in the EEA or unknown.
 */
package ui;

import android.os.Handler;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.jalvitia.margin.PercentActivity;

import tasks.DispatchRunnable;

public final class PercentKeyboardListener implements ConsentInfoUpdateListener, KeyboardShownListener, KeyboardHiddenListener {
    public final PercentActivity activity;

    public PercentKeyboardListener(PercentActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardHidden() {
        Handler handler = new Handler();
        Runnable runnable = new DispatchRunnable(this, 24);
        // Hiding is delayed five times longer than showing.
        handler.postDelayed(runnable, 50L);
    }

    @Override
    public void onKeyboardShown() {
        Handler handler = new Handler();
        Runnable runnable = new DispatchRunnable(this, 23);
        handler.postDelayed(runnable, 10L);
    }

    @Override
    public void onConsentInfoUpdated() {
        ConsentInformation consentInfo = ConsentInformation.getInstance(activity);
        // Finished only in the EEA or where the location is unknown; otherwise nothing changes.
        if (consentInfo.isRequestLocationInEeaOrUnknown()) {
            activity.finish();
        }
    }
}
