/*
 * Reports a purchase to the in-house endpoint by sending the package name and the purchase's order
 * id, then logs the reply.
 */
package fxc.dev.fox_tracking.inHouse

import events.PurchaseEvent
import java.util.Objects
import model.TrackingRequest
import timber.log.Timber

internal suspend fun InHouseEventTracking.logPurchaseEvent(event: PurchaseEvent) {
    val packageName = this.packageName
    val purchase = event.purchase
    val orderId = purchase.orderId
    val trackingRequest = TrackingRequest(packageName, orderId)
    // Suspends until the server replies; network or decoding errors propagate to the caller
    // uncaught.
    val response = apiService.value.trackingPurchase(trackingRequest)
    Objects.toString(response)
    Timber.d("purchase tracked: %s", response)
}
