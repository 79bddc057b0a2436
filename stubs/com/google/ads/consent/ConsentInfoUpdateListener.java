// Stand-in for the Google consent library's update listener, which is not served here.
package com.google.ads.consent;

/**
 * The library's callback also gets a ConsentStatus, and the library adds a failure callback.
 */
public interface ConsentInfoUpdateListener {
    /** The consent information was updated. */
    void onConsentInfoUpdated();
}
