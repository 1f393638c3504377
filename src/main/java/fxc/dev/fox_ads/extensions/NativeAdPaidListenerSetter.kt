/*
 * Wraps a NativeAd as a function that passes the given listener, null included, to its
 * setOnPaidEventListener.
 */
package fxc.dev.fox_ads.extensions

import com.google.android.gms.ads.OnPaidEventListener
import com.google.android.gms.ads.nativead.NativeAd

internal class NativeAdPaidListenerSetter(private val nativeAd: NativeAd) : (OnPaidEventListener?) -> Unit {
   override fun invoke(listener: OnPaidEventListener?) {
      nativeAd.setOnPaidEventListener(listener)
   }
}
