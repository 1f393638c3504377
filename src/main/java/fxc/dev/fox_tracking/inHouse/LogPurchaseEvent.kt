package fxc.dev.fox_tracking.inHouse

import events.PurchaseEvent
import java.util.Objects
import model.TrackingRequest

internal suspend fun InHouseEventTracking.logPurchaseEvent(event: PurchaseEvent) {
    val packageName = this.packageName
    val purchase = event.purchase
    val orderId = purchase.orderId
    val trackingRequest = TrackingRequest(packageName, orderId)
    // Suspends for the request. Any network or decoding failure propagates to the caller uncaught.
    val response = apiService.value.trackingPurchase(trackingRequest)
    Objects.toString(response)
    ji.a_2.a(*emptyArray<Any>())
}
