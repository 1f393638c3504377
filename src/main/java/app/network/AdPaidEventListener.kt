/*
 * Turns each paid event of one ad into an "ad_revenue" tracking event. The event carries the value
 * in micros, the currency code and the mediation adapter class of the ad's response.
 */
package app.network

import com.google.android.gms.ads.AdValue
import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.ResponseInfo
import events.TrackingEvent
import tracking.TrackingManager

/** Sends each paid event of an ad (its revenue) to the tracking hub. */
class AdPaidEventListener(
    private val responseInfo: ResponseInfo?,
    private val trackingManager: TrackingManager,
) : OnPaidEventListener {
    override fun onPaidEvent(adValue: AdValue) {
        // With a null responseInfo the network entry is null. A value of 1,500,000 micros is 1.5
        // in the given currency.
        trackingManager.track(
            TrackingEvent(
                "ad_revenue",
                mapOf(
                    "value_micros" to adValue.valueMicros,
                    "currency" to adValue.currencyCode,
                    "network" to responseInfo?.mediationAdapterClassName,
                )
            )
        )
    }
}
