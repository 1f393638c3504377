package com.dradevik.pe.addons.mods.ui.base

import androidx.lifecycle.MutableLiveData
import androidx.lifecycle.ViewModel
import ch.k_2
import ch.r_2
import com.google.android.gms.internal.measurement.k4_2
import utils.DeviceUtils

/**
 * BaseViewModel là lớp nền tảng cho tất cả các ViewModel trong ứng dụng.
 *
 * Lớp này:
 * - Cung cấp LiveData trạng thái và thông báo để UI observe.
 * - Cung cấp luồng native ads dùng chung.
 * - Cho biết người dùng đã mua premium hay chưa qua [DeviceUtils].
 */
open class BaseViewModel: ViewModel() {

    /**
     * ✅ Public hasPurchased luôn phản ánh isPurchasedFlow thật từ DeviceUtils
     */
    val hasPurchased: r_2<Boolean> get() = _hasPurchased.value

    /**
     * Mutable LiveData dùng để lưu trạng thái UI.
     */
    val liveData = MutableLiveData<Boolean>()

    /**
     * LiveData public để UI observe trạng thái.
     */
    val messageLiveData = MutableLiveData<Boolean>()

    /**
     * Luồng nativeAds của ứng dụng (dùng cho liệt kê, banner, cards, …).
     */
    val listNativeFlow by lazy {
        // This is resolved on first access, and the same flow instance is reused after that.
        k4_2.g().listNativeAdUtils.nativeAdsFlow
    }

    companion object {
        /**
         * ✅ Hàm tĩnh để lấy nhanh isPro ngay (không cần Flow).
         */
        fun isPremium(): Boolean{
            // This reads the purchase state on every call, so it can differ from a value collected
            // earlier from hasPurchased.
            return DeviceUtils.getInstance().isPurchased()
        }
    }

    /**
     * Flow trạng thái premium của user, tạo lười từ DeviceUtils.
     */
    private val _hasPurchased = lazy { k_2(DeviceUtils.getInstance().isPurchasedFlow) }

}
