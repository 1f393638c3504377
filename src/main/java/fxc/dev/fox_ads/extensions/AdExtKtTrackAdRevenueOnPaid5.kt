package fxc.dev.fox_ads.extensions

import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.internal.ads.zr

/**
 * Exposes the ad's setOnPaidEventListener as a function; null passes through unchanged.
 */
internal class AdExtKtTrackAdRevenueOnPaid5(private val ad: zr) : (OnPaidEventListener?) -> Unit {
   override fun invoke(listener: OnPaidEventListener?) {
      ad.setOnPaidEventListener(listener)
   }
}
