/*
 * Every read and write locks the list; events hands out a copy, so a reader never sees later adds,
 * and flush empties the store.
 */
package localtracking

import events.PurchaseEvent
import events.TrackingEvent
import tracking.EventTracking

/** Keeps this session's events on the device, newest last. */
class LocalEventTracker : EventTracking {
    private val logged = mutableListOf<TrackingEvent>()

    val events: List<TrackingEvent>
        get() = synchronized(logged) { logged.toList() }

    override fun logEvent(event: TrackingEvent) {
        synchronized(logged) { logged.add(event) }
    }

    /**
     * Purchase events are stored like any other event.
     */
    override fun logPurchaseEvent(event: PurchaseEvent) = logEvent(event)

    override fun flush() {
        synchronized(logged) { logged.clear() }
    }
}
