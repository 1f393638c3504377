package com.dradevik.pe.addons.mods.ui.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import fxc.dev.fox_ads.AdsManager
import fxc.dev.common.premium.DefaultPremiumManager
import fxc.dev.common.premium.PremiumManager
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/**
 * BaseViewModel là lớp nền tảng cho tất cả các ViewModel trong ứng dụng.
 *
 * Lớp này:
 * - Cung cấp LiveData trạng thái và thông báo để UI observe.
 * - Cung cấp luồng native ads dùng chung.
 * - Cho biết người dùng đã mua premium hay chưa qua [PremiumManager].
 */
open class BaseViewModel: ViewModel() {

    /**
     * ✅ Public hasPurchasedFlow luôn phản ánh premiumFlow thật từ PremiumManager
     */
    val hasPurchasedFlow: StateFlow<Boolean> get() = _hasPurchased.value

    /**
     * Mutable LiveData dùng để lưu trạng thái UI.
     */
    val loadingLiveData = MutableLiveData<Boolean>()

    /**
     * LiveData public để UI observe trạng thái.
     */
    val messageLiveData = MutableLiveData<String>()

    /**
     * Luồng nativeAds của ứng dụng (dùng cho liệt kê, banner, cards, …).
     */
    val listNativeFlow by lazy {
        // This is resolved on first access, and the same flow instance is reused after that.
        AdsManager.instance!!.listNativeAdUtils.nativeAdsFlow
    }

    /**
     * The purchase state now, as the screens read it from their view model (same as isPremium()).
     */
    val isPremium: Boolean
        @JvmName("isPremiumNow") get() = isPremium()

    companion object {
        /**
         * ✅ Hàm tĩnh để lấy nhanh isPro ngay (không cần Flow).
         */
        @JvmStatic
        fun isPremium(): Boolean{
            // This reads the purchase state on every call, so it can differ from a value collected
            // earlier from hasPurchased.
            return PremiumManager.INSTANCE.isPremium()
        }
    }

    /**
     * Flow trạng thái premium của user, tạo lười từ PremiumManager.
     */
    private val _hasPurchased = lazy { (PremiumManager.INSTANCE as DefaultPremiumManager).premiumFlow.asStateFlow() }

}
