// Stand-in for the Google Mobile Ads SDK's ad request, which is not served here: it only keeps the
// request options it was built from.
package com.google.android.gms.ads;

import common.AdCallback;

public final class AdRequest {
    public final AdCallback options;

    /**
     * The SDK builds requests through AdRequest.Builder instead.
     */
    public AdRequest(AdCallback options) {
        this.options = options;
    }
}
