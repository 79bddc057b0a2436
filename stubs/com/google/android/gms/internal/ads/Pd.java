// Stand-in for a component of the Google Mobile Ads SDK, which is not served here.
package com.google.android.gms.internal.ads;

public final class Pd {
}
