package fxc.dev.fox_ads.extensions

import com.google.android.gms.ads.OnPaidEventListener
import t6.a_2

/**
 * Exposes the ad's setOnPaidEventListener as a function; null passes through unchanged.
 */
internal class AdExtKtTrackAdRevenueOnPaid4(private val ad: a_2) : (OnPaidEventListener?) -> Unit {
   override fun invoke(listener: OnPaidEventListener?) {
      ad.setOnPaidEventListener(listener)
   }
}
