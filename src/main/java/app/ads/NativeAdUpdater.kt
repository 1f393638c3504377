package app.ads

import com.google.android.gms.ads.nativead.NativeAd
import fxc.dev.fox_ads.extensions.AdExtKt
import timber.log.Timber

class NativeAdUpdater(
    @JvmField val resourceAdId: String,
    @JvmField val holder: NativeAdLoaderViewModel,
    @JvmField val replace: Boolean,
    @JvmField val position: Int,
    @JvmField val callback: ((NativeAd) -> Unit)?
) : NativeAd.OnNativeAdLoadedListener {

    override fun onNativeAdLoaded(ad: NativeAd) {
        Timber.d("native ad loaded: %s", resourceAdId)

        AdExtKt.trackNativeAdRevenue(ad, holder.trackingManager)

        val loadedAds = holder.loadedAds
        // With replace set, the ad already at position, if any, is destroyed before it is
        // overwritten.
        if (replace) {
            loadedAds[position]?.destroy()
        }
        loadedAds[position] = ad

        // Publish a copy of the loaded ads, retrying until the compare-and-set succeeds.
        do {
            val currentFlow = holder.adsFlow
            val current = currentFlow.value
            // The copy is retaken on every attempt, so a retry publishes the latest entries.
            val snapshot = loadedAds.toMap()
        } while (!currentFlow.compareAndSet(current, snapshot))

        // The callback runs after publishing and sees ad in the flow.
        callback?.invoke(ad)
    }
}
