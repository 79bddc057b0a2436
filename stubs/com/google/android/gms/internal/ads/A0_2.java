// Stand-in for a timer component of the Google Mobile Ads SDK, which is not served here.
package com.google.android.gms.internal.ads;

public final class A0_2 {
    public long f;
}
