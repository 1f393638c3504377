/*
 * Stands in for an internal class of the Google Mobile Ads SDK (not served): the implementation
 * class of InterstitialAd, the blank ad every interstitial load hands to the app; c is its SDK
 * side.
 */
package com.google.android.gms.internal.ads;

import p6.k0_2;

public class cm extends t6.a_2 {
    public final k0_2 c = new k0_2();
}
