/*
 * Attaches revenue tracking to rewarded, interstitial and native ads. Each method reads the ad's
 * response info once, wraps it with the tracking manager in an AdPaidEventListener, and installs
 * that listener through the setter class for its ad type.
 */
package fxc.dev.fox_ads.extensions;

import com.google.android.gms.ads.ResponseInfo;
import com.google.android.gms.ads.interstitial.InterstitialAd;
import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.ads.rewarded.RewardedAd;

import kotlin.jvm.internal.Intrinsics;

import app.network.AdPaidEventListener;

import tracking.TrackingManager;

public abstract class AdExtKt {
    public static final void trackAdManagerAdRevenue(RewardedAd ad, TrackingManager trackingManager) {
        // "<this>" is the receiver name, and only this variant null-checks the ad; the other two
        // throw NullPointerException from getResponseInfo on a null ad.
        Intrinsics.checkNotNullParameter(ad, "<this>");
        Intrinsics.checkNotNullParameter(trackingManager, "trackingManager");
        RewardedAdPaidListenerSetter onPaid = new RewardedAdPaidListenerSetter(ad);
        // Response info is captured when the listener is attached, not when a paid event arrives.
        ResponseInfo responseInfo = ad.getResponseInfo();
        onPaid.invoke(new AdPaidEventListener(responseInfo, trackingManager));
    }

    public static final void trackBaseAdRevenue(InterstitialAd ad, TrackingManager trackingManager) {
        Intrinsics.checkNotNullParameter(trackingManager, "trackingManager");
        InterstitialAdPaidListenerSetter onPaid = new InterstitialAdPaidListenerSetter(ad);
        ResponseInfo responseInfo = ad.getResponseInfo();
        onPaid.invoke(new AdPaidEventListener(responseInfo, trackingManager));
    }

    public static final void trackNativeAdRevenue(NativeAd nativeAd, TrackingManager trackingManager) {
        Intrinsics.checkNotNullParameter(trackingManager, "trackingManager");
        NativeAdPaidListenerSetter onPaid = new NativeAdPaidListenerSetter(nativeAd);
        ResponseInfo responseInfo = nativeAd.getResponseInfo();
        onPaid.invoke(new AdPaidEventListener(responseInfo, trackingManager));
    }
}
