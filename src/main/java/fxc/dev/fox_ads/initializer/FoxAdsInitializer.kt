/*
 * Builds the single AdsManager during AndroidX App Startup, wiring it to the application, a
 * TrackingManager and the PremiumManager singleton. It then publishes the result in
 * AdsManager.instance. App Startup runs the Timber, premium and tracking initializers from
 * dependencies before create. create throws if an instance already exists, so it can succeed only
 * once per process, and WelcomeBackActivity depends on that instance being set.
 */
package fxc.dev.fox_ads.initializer

import android.app.Application
import android.content.Context
import androidx.startup.Initializer
import fxc.dev.common.premium.PremiumInitializer
import fxc.dev.common.premium.PremiumManager
import fxc.dev.common.utils.timber.TimberInitializer
import fxc.dev.fox_ads.AdsManager
import fxc.dev.fox_tracking.initializer.TrackingInitializer
import timber.log.Timber
import tracking.TrackingManager

@Suppress("unused")
internal class FoxAdsInitializer : Initializer<AdsManager> {
    override fun create(context: Context): AdsManager {
        // Throws ClassCastException unless the context passed in is the Application itself.
        val application = context as Application
        // Reuses an existing TrackingManager; the locked re-check keeps it to one instance.
        val trackingManager = TrackingManager.instance ?: synchronized(TrackingManager) {
            TrackingManager.instance ?: TrackingManager().also { TrackingManager.instance = it }
        }
        val premiumManager = PremiumManager.INSTANCE
        // This duplicate check runs after the TrackingManager lookup, so a second call may still
        // create a TrackingManager before it throws.
        if (AdsManager.instance != null) {
            throw AssertionError("You already initialized me")
        }
        val adsManager = AdsManager(
            application = application,
            trackingManager = trackingManager,
            premiumManager = premiumManager,
        )
        AdsManager.instance = adsManager
        Timber.d("ads manager created")
        return adsManager
    }

    override fun dependencies(): List<Class<out Initializer<*>>> {
        return listOf(
            TimberInitializer::class.java,
            PremiumInitializer::class.java,
            TrackingInitializer::class.java
        )
    }
}
