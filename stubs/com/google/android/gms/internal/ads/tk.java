/*
 * Stands in for an internal class of the Google Mobile Ads SDK (not served): the SDK's side of
 * the app's native-ad-loaded listener; each loaded ad goes straight on to the app's listener.
 */
package com.google.android.gms.internal.ads;

import com.google.android.gms.ads.nativead.NativeAd;

public class tk implements NativeAd.OnNativeAdLoadedListener {
    private final NativeAd.OnNativeAdLoadedListener listener;

    public tk(NativeAd.OnNativeAdLoadedListener listener, int variant) {
        this.listener = listener;
    }

    @Override
    public void onNativeAdLoaded(NativeAd nativeAd) {
        listener.onNativeAdLoaded(nativeAd);
    }
}
