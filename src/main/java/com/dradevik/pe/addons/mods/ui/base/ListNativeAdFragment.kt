package com.dradevik.pe.addons.mods.ui.base

import android.os.Bundle
import android.view.View
import androidx.lifecycle.asLiveData
import com.google.android.gms.common.internal.w_2
import com.dradevik.pe.addons.mods.utils.helper.MultiNativeAdLoader
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.combine
import utils.DeviceUtils
import v2.a_2

abstract class ListNativeAdFragment<T : BaseViewModel, B : a_2> : BaseFragment() {

    abstract fun getAdCount(): Int

    /**
     * Created on first use, so getAdCount() is not called while the fragment is being constructed.
     */
    private val adLoader: MultiNativeAdLoader by lazy {
        MultiNativeAdLoader(activity, getAdCount())
    }

    private val nativeAdsFlow by lazy {
        adLoader.adsFlow.combine(DeviceUtils.getPremiumManager().isAdDisabledFlow.asStateFlow()) { ads, isAdDisabled ->
            if (isAdDisabled) emptyList() else ads
        }
    }

    fun getAdLoader(): MultiNativeAdLoader {
        return adLoader
    }

    final override fun onDestroy() {
        // Cached ads are dropped before the fragment is destroyed.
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
        val addonFlow = w_2.s0(createViewModel().listNativeFlow).asLiveData()
        // Bound to viewLifecycleOwner, so updates stop when the view is destroyed; a null list
        // throws NullPointerException.
        addonFlow.observe(viewLifecycleOwner) { ads ->
            getAdLoader().adsFlow.value = ads!!
        }
    }
}
