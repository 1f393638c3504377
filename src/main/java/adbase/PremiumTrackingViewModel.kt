package adbase

import androidx.lifecycle.ViewModel
import com.google.android.gms.ads.AdRequest
import com.google.android.gms.ads.VideoOptions
import com.google.android.gms.ads.nativead.NativeAdOptions
import fxc.dev.common.premium.PremiumManager
import timber.log.Timber
import tracking.TrackingManager

/**
 * Base of the ad view models: ads are on only for users who are not premium. The subclasses keep
 * the tracking manager themselves.
 */
open class PremiumTrackingViewModel(
    private val premiumManager: PremiumManager,
    @Suppress("UNUSED_PARAMETER") trackingManager: TrackingManager,
) : ViewModel() {

    fun isAdsEnabled(): Boolean = !premiumManager.isPremium()

    /** Called on every ad impression and click, before the event goes to the tracking hub. */
    fun handleAdInteraction() {
        Timber.d("ad interaction")
    }

    companion object {
        @JvmStatic
        fun buildAdRequest(): AdRequest = AdRequest.Builder().build()

        /** The native ads' options: their videos start muted. */
        @JvmStatic
        fun buildNativeAdOptions(): NativeAdOptions =
            NativeAdOptions.Builder().setVideoOptions(VideoOptions.Builder().setStartMuted(true).build()).build()
    }
}
