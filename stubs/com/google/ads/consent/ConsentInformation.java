// Stand-in for the Google consent library, which is not served here: it asks no server. An update
// answers at once, and the user counts as outside the EEA unless a test sets inEeaOrUnknown.
package com.google.ads.consent;

import android.content.Context;

public final class ConsentInformation {
    private static ConsentInformation instance;

    public final Context context;
    public boolean inEeaOrUnknown;

    private ConsentInformation(Context context) {
        this.context = context;
    }

    /** The consent information of the app that context belongs to. */
    public static synchronized ConsentInformation getInstance(Context context) {
        Context application = context.getApplicationContext();
        if (instance == null || instance.context != application) {
            instance = new ConsentInformation(application);
        }
        return instance;
    }

    /** Updates the consent information for these publishers and tells the listener. */
    public void requestConsentInfoUpdate(String[] publisherIds, ConsentInfoUpdateListener listener) {
        // Calls back at once on the calling thread and never fails; the library first asks its
        // server.
        listener.onConsentInfoUpdated();
    }

    /** Whether the user is in the EEA or the location is unknown. */
    public boolean isRequestLocationInEeaOrUnknown() {
        return inEeaOrUnknown;
    }
}
