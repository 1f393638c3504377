package fxc.dev.fox_tracking.initializer

import android.content.Context
import androidx.startup.Initializer
import fxc.dev.common.utils.timber.TimberInitializer
import tracking.TrackingHub

/** Creates the process-wide TrackingHub; the application adds its trackers to it. */
class TrackingInitializer : Initializer<TrackingHub> {
    override fun create(context: Context): TrackingHub =
        TrackingHub.instance ?: synchronized(TrackingHub) {
            TrackingHub.instance ?: TrackingHub().also { TrackingHub.instance = it }
        }

    override fun dependencies(): List<Class<out Initializer<*>>> = listOf(TimberInitializer::class.java)
}
