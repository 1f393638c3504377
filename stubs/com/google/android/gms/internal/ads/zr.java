/*
 * Stands in for an internal class of the Google Mobile Ads SDK (not served): the implementation
 * class of RewardedAd, the blank ad every rewarded load hands to the app; a is its SDK side.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.rewarded.RewardedAd;

public class zr extends RewardedAd {
    public final qr a = new qr();
}
