package fxc.dev.fox_tracking.inHouse

import model.TrackingRequest
import model.TrackingResponse

/**
 * Implemented by Retrofit in InHouseApiFactory; calls must run in a coroutine.
 */
interface InHouseTrackingApi {
    @ii.o_2("android-log")
    suspend fun trackingPurchase(
        @ii.a_2 request: TrackingRequest
    ): TrackingResponse
}
