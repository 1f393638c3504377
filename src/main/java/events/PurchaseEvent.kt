package events

import fxc.dev.fox_tracking.entity.PurchaseTracking

/** A completed purchase, as the trackers receive it. */
class PurchaseEvent(val purchase: PurchaseTracking) : TrackingEvent("purchase", mapOf("order_id" to purchase.orderId)) {
    /** From the purchase's fields, as BillingManager names them. */
    constructor(
        id: String, price: Long, priceCurrency: String, platform: String, periods: PurchaseTracking.Periods, orderId: String?,
        signature: String, purchaseToken: String, purchaseTimestamp: Long, freeTrialPeriod: String?,
    ) : this(PurchaseTracking(id, price, priceCurrency, platform, periods, orderId, signature, purchaseToken, purchaseTimestamp, freeTrialPeriod))
}
