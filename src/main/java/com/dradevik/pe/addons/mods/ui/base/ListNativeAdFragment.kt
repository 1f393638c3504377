/*
 * Ties a native ad loader, built for the ad unit a subclass names, to the fragment lifecycle and
 * exposes the ads to show, which are empty while the premium flow holds true. The view model's ad
 * list is copied into the loader's ads flow, which nativeAdsFlow reads.
 */
package com.dradevik.pe.addons.mods.ui.base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.asLiveData
import androidx.viewbinding.ViewBinding
import com.dradevik.pe.addons.mods.utils.helper.MultiNativeAdLoader
import fxc.dev.common.premium.DefaultPremiumManager
import fxc.dev.common.premium.PremiumManager
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine

abstract class ListNativeAdFragment<T : BaseViewModel, B : ViewBinding> : BaseFragment<T, B>() {

    abstract fun getAdStringId(): Int

    /**
     * Created on first use, so getAdStringId() is not called while the fragment is being constructed.
     */
    private val adLoaderLazy = lazy {
        MultiNativeAdLoader(activity, getAdStringId())
    }

    val nativeAdsFlow by lazy {
        getAdLoader().adsFlow.combine((PremiumManager.INSTANCE as DefaultPremiumManager).premiumFlow.asStateFlow()) { ads, isAdDisabled ->
            if (isAdDisabled) emptyList() else ads
        }
    }

    fun getAdLoader(): MultiNativeAdLoader {
        return adLoaderLazy.value
    }

    final override fun onDestroy() {
        // onDestroy and onPause are final, so subclasses cannot skip clearing the ads or setting
        // the loading flag.
        getAdLoader().ads.clear()
        super.onDestroy()
    }

    final override fun onPause() {
        getAdLoader().isLoading = true
        super.onPause()
    }

    override fun onResume() {
        super.onResume()
        getAdLoader().loadAds()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val nativeAds = createViewModel().listNativeFlow.asLiveData()
        // Observation is tied to viewLifecycleOwner, so it stops with the view, while the loader
        // lives until onDestroy.
        nativeAds.observe(viewLifecycleOwner) { ads ->
            getAdLoader().adsFlow.value = ads!!
        }
    }
}
