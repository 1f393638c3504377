package com.dradevik.pe.addons.mods.ui.base

import android.widget.FrameLayout
import androidx.fragment.app.Fragment
import com.google.android.gms.ads.nativead.NativeAd
import com.dradevik.pe.addons.mods.extensions.safeUiChange
import com.dradevik.pe.addons.mods.extensions.showErrorToast
import toggle.ActivityToggle

/**
 * Base Fragment tích hợp sẵn:
 * - Callback UI an toàn
 * - Tích hợp native ads và interstitial
 * - Hiển thị lỗi, bật/tắt quảng cáo qua Activity chứa nó
 */
abstract class BaseFragment(
) : Fragment() {

    abstract fun onLayoutReady()

    /**
     * Điểm mở để lớp con hiển thị interstitial; mặc định gọi thẳng [onDone].
     */
    protected open fun showInterstitialAds(onDone: () -> Unit = {}) {
        onDone()
    }

    /**
     * These callbacks are created at construction, before attach. Each one reads activity only
     * when it is invoked, and does nothing while the fragment is detached.
     */
    protected val errorToast: (String) -> Unit = ErrorToastCallback(this)

    protected val toggleAds: (Boolean?) -> Unit = ToggleAdsCallback(this)

    protected open val hasActiveConnection: () -> Unit = HasActiveConnectionCallback(this)

    /**
     * Tạo callback bind native ad vào layout container qua safeUiChange.
     */
    protected open fun loadAndPopulateNativeAd(layout: FrameLayout): (NativeAd) -> Unit {
        return LoadAndPopulateNativeAdCallback(this, layout)
    }


    /**
     * This does nothing by default, so ads passed to loadAndPopulateNativeAd are dropped unless a
     * subclass overrides it.
     */
    open fun bindNativeAd(nativeAd: NativeAd, layout: FrameLayout) {

    }

    private class ToggleAdsCallback(private val fragment: BaseFragment) : (Boolean?) -> Unit {
        override fun invoke(enable: Boolean?) {
            // A null argument is treated as false, which disables ads.
            val isShow = enable == true
            if (isShow) {
                fragment.activity?.let { ActivityToggle.enable(it) }
            } else {
                fragment.activity?.let { ActivityToggle.disable(it) }
            }
        }
    }

    private class HasActiveConnectionCallback(private val fragment: BaseFragment) : () -> Unit {
        override fun invoke() {
            // Invoking hasActiveConnection only runs onLayoutReady again, so that method must be
            // safe to call more than once.
            fragment.onLayoutReady()
        }
    }

    private class LoadAndPopulateNativeAdCallback(
        private val fragment: BaseFragment,
        private val layout: FrameLayout
    ) : (NativeAd) -> Unit {
        override fun invoke(nativeAd: NativeAd) {
            // The bind is routed through safeUiChange rather than called directly.
            fragment.safeUiChange {
                fragment.bindNativeAd(nativeAd, layout)
            }
        }
    }

    private class ErrorToastCallback(private val fragment: BaseFragment) : (String) -> Unit {
        override fun invoke(msg: String) {
            fragment.activity?.showErrorToast(msg)
        }
    }
}
