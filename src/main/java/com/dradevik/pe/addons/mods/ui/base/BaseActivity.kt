package com.dradevik.pe.addons.mods.ui.base

import android.os.Bundle
import androidx.activity.ComponentActivity
import androidx.activity.addCallback
import androidx.lifecycle.lifecycleScope
import com.google.android.gms.ads.nativead.NativeAd
import com.dradevik.pe.addons.mods.extensions.showErrorToast
import fxc.dev.fox_ads.nativeAd.view.LazyViewNativeAd
import kotlinx.coroutines.launch
import toggle.ActivityToggle

/**
 * Lớp cơ sở cho tất cả Activity trong ứng dụng.
 * Cung cấp các tính năng dùng chung như quản lý native ads,
 * hiển thị interstitial và xử lý nút back.
 */
abstract class BaseActivity() : ComponentActivity(){

    /** Callback hiển thị lỗi */
    val errorToast: (String) -> Unit = ErrorToastCallback(this)

    /** Callback bật/tắt quảng cáo */
    val toggleAds: (Boolean?) -> Unit = ToggleAdsCallback(this)

    /**
     * Every comment in this class assumes onCreate runs first, so the back callback and
     * onLayoutReady are set up once per instance.
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        // Nút back đi qua handleBackAction trước khi đóng Activity
        onBackPressedDispatcher.addCallback(this) {
            // Back only closes the activity when handleBackAction calls its callback. An override
            // that never calls onFinished leaves the user unable to leave with back.
            handleBackAction { finish() }
        }
        // onLayoutReady runs inside lifecycleScope, so it does not start if the activity has
        // already been destroyed.
        lifecycleScope.launch {
            onLayoutReady()
        }
    }

    /**
     * Called when layout ready to be used safely.
     */
    abstract fun onLayoutReady()

    /**
     * Hook được gọi khi người dùng bấm back hoặc gesture quay về.
     * Dùng để trigger backward interstitial trước khi thực sự back.
     */
    open fun handleBackAction(onFinished: () -> Unit){
        // The finish callback is handed straight on, so finishing waits until the backward
        // interstitial reports it is done.
        showBackwardInterstitialAd(onFinished)
    }

    /**
     * Điểm mở để lớp con hiển thị backward interstitial; mặc định gọi thẳng [onDone].
     */
    open fun showBackwardInterstitialAd(onDone: () -> Unit = {}) {
        // By default onDone is called at once, on the same call stack, with no ad shown.
        onDone()
    }

    /**
     * Điểm mở để lớp con hiển thị interstitial; mặc định gọi thẳng [onDone].
     */
    open fun showInterstitialAds(onDone: () -> Unit = {}) {
        // This also calls onDone synchronously, so callers must not expect the continuation to
        // come later.
        onDone()
    }

    /**
     * Tạo callback bind native ad vào view trên lifecycleScope.
     */
    protected open fun loadSingleNative(lazyView: LazyViewNativeAd): (NativeAd) -> Unit {
        return LoadSingleNativeCallback(this, lazyView)
    }

    /**
     * Tạo callback bind ngay native ad vào view.
     */
    protected open fun forceReloadNativeAd(lazyView: LazyViewNativeAd): (NativeAd) -> Unit {
        return ForceReloadNativeAdCallback(this, lazyView)
    }

    /**
     * Callback hiển thị lỗi toast khi có vấn đề.
     */
    private class ErrorToastCallback(private val activity: BaseActivity) : (String) -> Unit {
        override fun invoke(msg: String) {
            activity.showErrorToast(msg)
        }
    }

    /**
     * Callback bật/tắt quảng cáo toàn cục.
     */
    private class ToggleAdsCallback(private val activity: BaseActivity) : (Boolean?) -> Unit {
        override fun invoke(enable: Boolean?) {
            // Both null and false disable ads; only an explicit true enables them.
            val newState = enable == true

            if (newState) {
                ActivityToggle.enable(activity)
            } else {
                ActivityToggle.disable(activity)
            }
        }
    }


    private class LoadSingleNativeCallback(
        private val activity: BaseActivity,
        private val lazyView: LazyViewNativeAd
    ) : (NativeAd) -> Unit {
        override fun invoke(next: NativeAd) {
            // Binding is posted to lifecycleScope, so an ad that arrives after the activity is
            // destroyed is never bound.
            activity.lifecycleScope.launch {
                activity.bindNativeAd(next, lazyView)
            }
        }
    }

    private class ForceReloadNativeAdCallback(
        private val activity: BaseActivity,
        private val lazyView: LazyViewNativeAd
    ) : (NativeAd) -> Unit {
        override fun invoke(next: NativeAd) {
            // Binds immediately on the caller's thread, with no lifecycle check.
            activity.bindNativeAd(next, lazyView)
        }
    }


    abstract fun bindNativeAd(next: NativeAd, lazyView: LazyViewNativeAd)

}
