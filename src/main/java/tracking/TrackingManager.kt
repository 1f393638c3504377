package tracking

import events.PurchaseEvent
import events.TrackingEvent
import java.util.concurrent.CopyOnWriteArrayList
import java.util.concurrent.Executor

/**
 * The process-wide tracking hub: every event goes to all trackers, in the order they were added,
 * on the hub's dispatcher (inline until one is set).
 */
class TrackingManager {

    var dispatcher: Executor? = null

    val trackers: MutableList<EventTracking> = CopyOnWriteArrayList()

    fun track(event: TrackingEvent) {
        val deliver = Runnable {
            for (tracker in trackers) {
                if (event is PurchaseEvent) tracker.logPurchaseEvent(event) else tracker.logEvent(event)
            }
        }
        dispatcher?.execute(deliver) ?: deliver.run()
    }

    /** The app's stored preferences were found cleared (a fresh install or wiped data). */
    fun logCleanPrefs() = track(TrackingEvent("clean_prefs"))

    /** A user interaction with an ad (click or impression). */
    fun trackAdEvent() = track(TrackingEvent("ad_event"))

    companion object {
        @Volatile
        var instance: TrackingManager? = null
    }
}
