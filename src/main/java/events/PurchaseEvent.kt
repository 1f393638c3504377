package events

import fxc.dev.fox_tracking.entity.PurchaseTracking

/** A completed purchase, as the trackers receive it. */
class PurchaseEvent(val purchase: PurchaseTracking) : TrackingEvent("purchase", mapOf("order_id" to purchase.orderId))
