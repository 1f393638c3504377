package trackers

import android.content.Context
import events.PurchaseEvent
import events.TrackingEvent
import timber.log.Timber
import tracking.EventTracking

/** Reports the app's events to the app's log, tagged with the package name. */
class AppEventTracker(context: Context) : EventTracking {
    private val tag = context.packageName

    override fun logEvent(event: TrackingEvent) {
        Timber.tag(tag).i("event %s", event)
    }

    override fun logPurchaseEvent(event: PurchaseEvent) {
        Timber.tag(tag).i("purchase %s", event.purchase)
    }

    override fun flush() {}
}
