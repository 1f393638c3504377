package tracking

import events.PurchaseEvent
import events.TrackingEvent

/** One destination of the app's tracking events (TrackingManager hands every event to each). */
interface EventTracking {
    fun logEvent(event: TrackingEvent)

    fun logPurchaseEvent(event: PurchaseEvent)

    fun flush()
}
