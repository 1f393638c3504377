package com.dradevik.pe.addons.mods

import android.os.Looper
import fxc.dev.common.premium.DefaultPremiumManager
import fxc.dev.common.premium.PremiumManager
import fxc.dev.common.premium.PremiumPrefs
import fxc.dev.fox_billing.manager.BillingManager
import kotlinx.coroutines.flow.StateFlow
import org.robolectric.Shadows.shadowOf

/**
 * The premium state set by a test's own call, once billing's restore at the start has run: that
 * restore writes the premium flag from the store's purchases (none here), and it ends before the
 * products are published.
 */
fun setPremium(on: Boolean) {
    val products = BillingManager::class.java.getDeclaredField("productsState")
        .apply { isAccessible = true }.get(BillingManager.get()) as StateFlow<*>
    val end = System.currentTimeMillis() + 5000
    while ((products.value as List<*>).isEmpty()) {
        check(System.currentTimeMillis() < end) { "billing did not connect" }
        shadowOf(Looper.getMainLooper()).idle()
        Thread.sleep(5)
    }
    PremiumPrefs.isSubscribed = on
    (PremiumManager.INSTANCE as DefaultPremiumManager).premiumFlow.value = on
}
