/*
 * Bridges keyboard and consent callbacks to a DiscountActivity. A shown keyboard posts
 * DispatchRunnable code 18 after 10 ms, and a hidden one posts code 19 after 50 ms. Each post goes
 * through a new Handler bound to the calling thread's looper. A consent update finishes the
 * activity only when the request location is in the EEA or unknown.
 */
package ui;

import android.os.Handler;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;
import com.jalvitia.margin.DiscountActivity;

import tasks.DispatchRunnable;

public final class DiscountKeyboardListener implements ConsentInfoUpdateListener, KeyboardShownListener, KeyboardHiddenListener {
    public final DiscountActivity activity;

    public DiscountKeyboardListener(DiscountActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onKeyboardHidden() {
        Handler handler = new Handler();
        Runnable runnable = new DispatchRunnable(this, 19);
        // Hiding waits five times as long as showing does.
        handler.postDelayed(runnable, 50L);
    }

    @Override
    public void onKeyboardShown() {
        Handler handler = new Handler();
        Runnable runnable = new DispatchRunnable(this, 18);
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
