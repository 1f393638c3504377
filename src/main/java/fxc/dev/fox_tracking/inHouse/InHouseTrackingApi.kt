package fxc.dev.fox_tracking.inHouse

import model.TrackingRequest
import model.TrackingResponse
import retrofit2.http.Body
import retrofit2.http.POST

/**
 * Declares one suspending POST to android-log that sends a TrackingRequest body and decodes a
 * TrackingResponse.
 */
interface InHouseTrackingApi {
    @POST("android-log")
    suspend fun trackingPurchase(
        @Body request: TrackingRequest
    ): TrackingResponse
}
