/*
 * Wraps a RewardedAd as a function that passes the given listener, null included, to its
 * setOnPaidEventListener.
 */
package fxc.dev.fox_ads.extensions

import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.rewarded.RewardedAd

internal class RewardedAdPaidListenerSetter(private val ad: RewardedAd) : (OnPaidEventListener?) -> Unit {
   override fun invoke(listener: OnPaidEventListener?) {
      ad.setOnPaidEventListener(listener)
   }
}
