/*
 * A purchase's details for the trackers; PurchaseEvent sends its orderId, which may be null, as
 * order_id. Periods adds ONE_TIME.
 */
package fxc.dev.fox_tracking.entity

/** What is tracked of a purchase. */
data class PurchaseTracking(
    val id: String,
    val price: Long,
    val priceCurrency: String,
    val platform: String,
    val periods: Periods,
    val orderId: String?,
    val signature: String,
    val purchaseToken: String,
    val purchaseTimestamp: Long,
    val freeTrialPeriod: String?,
) {
    enum class Periods { WEEKLY, MONTHLY, YEARLY, ONE_TIME }
}
