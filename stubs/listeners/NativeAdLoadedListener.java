/*
 * Stands in for an internal class of the Google Mobile Ads SDK (not served): the native-ad-loaded
 * listener under the name the app's code gives it. onAdLoaded receives each loaded ad as the SDK's
 * implementation class np (every stand-in native ad is one).
 */
package listeners;

import com.google.android.gms.ads.nativead.NativeAd;
import com.google.android.gms.internal.ads.np;

public interface NativeAdLoadedListener extends NativeAd.OnNativeAdLoadedListener {
    void onAdLoaded(np ad);

    @Override
    default void onNativeAdLoaded(NativeAd nativeAd) {
        onAdLoaded((np) nativeAd);
    }
}
