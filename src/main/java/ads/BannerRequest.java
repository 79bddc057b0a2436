package ads;

import common.AdCallback;

/**
 * A banner ad request, built from its request options.
 */
public final class BannerRequest {
    public final AdCallback options;

    public BannerRequest(AdCallback options) {
        this.options = options;
    }
}
