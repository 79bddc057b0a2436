// Stand-in for the Google Mobile Ads SDK's entry point, which is not served here: it starts
// nothing, reports the start as complete at once and keeps the test-device config it is given.
package com.google.android.gms.ads;

import android.content.Context;

import com.google.android.gms.ads.initialization.OnInitializationCompleteListener;

public final class MobileAds {
    public static RequestConfiguration requestConfiguration;

    /** Starts the SDK. */
    public static void initialize(Context context, OnInitializationCompleteListener listener) {
        // Calls back at once with no argument; the SDK passes an InitializationStatus.
        listener.onInitializationComplete();
    }

    /** Registers the test devices. */
    public static void setRequestConfiguration(RequestConfiguration configuration) {
        requestConfiguration = configuration;
    }
}
