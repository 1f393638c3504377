/*
 * Builds the single BillingManager at app startup through androidx startup, after the logging,
 * premium and tracking initializers have run. It reuses or creates the shared TrackingManager,
 * takes the global premium manager and stores the new BillingManager in its static instance slot.
 */
package fxc.dev.fox_billing.initializer

import android.content.Context
import androidx.startup.Initializer
import fxc.dev.common.premium.DefaultPremiumManager
import fxc.dev.common.premium.PremiumManager
import fxc.dev.common.premium.PremiumInitializer
import fxc.dev.common.utils.timber.TimberInitializer
import fxc.dev.fox_billing.manager.BillingManager
import fxc.dev.fox_tracking.initializer.TrackingInitializer
import timber.log.Timber
import tracking.TrackingManager

class BillingInitializer : Initializer<BillingManager> {
    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(
            TimberInitializer::class.java,
            PremiumInitializer::class.java,
            TrackingInitializer::class.java
        )
    }

    override fun create(context: Context): BillingManager {
        // lazily created shared instance, double-checked under the companion's lock
        val eventTracking = TrackingManager.instance ?: synchronized(TrackingManager) {
            TrackingManager.instance ?: TrackingManager().also { TrackingManager.instance = it }
        }
        // Throws ClassCastException if the global premium manager is any other implementation.
        val premiumManager = PremiumManager.INSTANCE as DefaultPremiumManager
        // A second create call fails here instead of replacing the existing manager.
        if (BillingManager.instance != null) {
            throw AssertionError("You already initialized me")
        }
        val instance = BillingManager(context, eventTracking, premiumManager)
        BillingManager.instance = instance
        Timber.d("billing manager created")
        return instance
    }
}
