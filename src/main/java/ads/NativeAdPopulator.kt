package ads

import android.view.View
import android.widget.ImageView
import android.widget.TextView
import com.dradevik.pe.addons.mods.R
import com.google.android.gms.ads.nativead.NativeAd
import com.google.android.gms.ads.nativead.NativeAdView

/**
 * Fills a NativeAdView from a NativeAd. The asset views are found by id in the ad view (ad_headline,
 * ad_body, ad_call_to_action, ad_app_icon, ad_media; any may be missing); an asset the ad lacks
 * hides its view.
 */
object NativeAdPopulator {
    @JvmStatic
    fun populate(nativeAd: NativeAd, adView: NativeAdView) {
        adView.headlineView = adView.findViewById(R.id.ad_headline)
        adView.bodyView = adView.findViewById(R.id.ad_body)
        adView.callToActionView = adView.findViewById(R.id.ad_call_to_action)
        adView.iconView = adView.findViewById(R.id.ad_app_icon)
        adView.mediaView = adView.findViewById(R.id.ad_media)
        (adView.headlineView as? TextView)?.text = nativeAd.headline
        (adView.bodyView as? TextView)?.let {
            it.text = nativeAd.body
            it.visibility = if (nativeAd.body == null) View.INVISIBLE else View.VISIBLE
        }
        (adView.callToActionView as? TextView)?.let {
            it.text = nativeAd.callToAction
            it.visibility = if (nativeAd.callToAction == null) View.INVISIBLE else View.VISIBLE
        }
        (adView.iconView as? ImageView)?.let {
            it.setImageDrawable(nativeAd.icon?.drawable)
            it.visibility = if (nativeAd.icon == null) View.GONE else View.VISIBLE
        }
        // Registers the ad last, after its asset views are in place.
        adView.setNativeAd(nativeAd)
    }
}
