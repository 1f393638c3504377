/*
 * Wraps an InterstitialAd as a function that passes the given listener, null included, to its
 * setOnPaidEventListener.
 */
package fxc.dev.fox_ads.extensions

import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.interstitial.InterstitialAd

internal class InterstitialAdPaidListenerSetter(private val ad: InterstitialAd) : (OnPaidEventListener?) -> Unit {
   override fun invoke(listener: OnPaidEventListener?) {
      ad.setOnPaidEventListener(listener)
   }
}
