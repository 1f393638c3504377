/*
 * App Startup runs create after TimberInitializer, listed in dependencies, so logging is ready
 * first; create returns the one shared TrackingManager.
 */
package fxc.dev.fox_tracking.initializer

import android.content.Context
import androidx.startup.Initializer
import fxc.dev.common.utils.timber.TimberInitializer
import tracking.TrackingManager

/** Creates the process-wide TrackingManager; the application adds its trackers to it. */
class TrackingInitializer : Initializer<TrackingManager> {
    override fun create(context: Context): TrackingManager =
        TrackingManager.instance ?: synchronized(TrackingManager) {
            // Checked again inside the lock, so two callers racing past the first check still get
            // the same instance.
            TrackingManager.instance ?: TrackingManager().also { TrackingManager.instance = it }
        }

    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(TimberInitializer::class.java)
}
