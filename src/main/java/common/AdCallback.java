/*
 * Holds an int action and, optionally, an activity. The consent callback looks up the consent
 * state for that activity and may finish the screen.
 */
package common;

import android.app.Activity;

import com.google.ads.consent.ConsentInfoUpdateListener;
import com.google.ads.consent.ConsentInformation;

/**
 * Built with an action alone, it is the options of a banner request. Built with an activity, it is
 * that screen's consent callback.
 */
public final class AdCallback implements ConsentInfoUpdateListener {
    public final Activity activity;
    public final int action;

    public AdCallback(int action) {
        // Chains to the two-argument constructor so both fields are set in one place, and activity
        // stays null.
        this(null, action);
    }

    public AdCallback(Activity activity, int action) {
        this.action = action;
        this.activity = activity;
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
