// Stand-in for the Google Mobile Ads SDK's request configuration, which is not served here: the
// devices that the SDK serves test ads to.
package com.google.android.gms.ads;

import java.util.List;

public final class RequestConfiguration {
    public final List<String> testDeviceIds;

    /**
     * The SDK builds this through RequestConfiguration.Builder instead.
     */
    public RequestConfiguration(List<String> testDeviceIds) {
        this.testDeviceIds = testDeviceIds;
    }
}
