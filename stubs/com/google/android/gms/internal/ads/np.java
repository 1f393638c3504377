/*
 * Stands in for an internal class of the Google Mobile Ads SDK (not served): the implementation
 * class of NativeAd, the blank ad every native load hands to the app; g() is its ResponseInfo.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

import l6.q_2;

public class np extends NativeAd {
    public q_2 g() {
        return new q_2(null);
    }
}
