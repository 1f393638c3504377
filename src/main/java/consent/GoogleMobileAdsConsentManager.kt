package consent

import android.content.Context

/**
 * The app's ad consent state. No consent form is gathered in this app, so ad requests are
 * always allowed.
 */
class GoogleMobileAdsConsentManager(context: Context) {

    fun canRequestAds(): Boolean = true

    companion object {
        @Volatile
        var instance: GoogleMobileAdsConsentManager? = null
    }
}
