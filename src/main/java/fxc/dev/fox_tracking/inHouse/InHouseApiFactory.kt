/*
 * Builds a Retrofit client for the in-house tracking API from the tracking object's URL each time
 * it is invoked, with 15-second connect, write and read timeouts and lenient JSON decoding.
 */
package fxc.dev.fox_tracking.inHouse

import kotlinx.serialization.json.Json
import okhttp3.MediaType.Companion.toMediaType
import okhttp3.OkHttpClient
import okhttp3.logging.HttpLoggingInterceptor
import retrofit2.Retrofit
import retrofit2.converter.kotlinx.serialization.asConverterFactory
import java.util.concurrent.TimeUnit

internal class InHouseApiFactory(
    private val tracking: InHouseEventTracking
) : () -> InHouseTrackingApi {
    override fun invoke(): InHouseTrackingApi {
        // Retrofit requires this URL to end with a slash; relative paths such as android-log
        // resolve against it.
        val baseUrl = tracking.trackingUrl
        val logger = HttpLoggingInterceptor()
            .apply { level = HttpLoggingInterceptor.Level.NONE }
        val client = OkHttpClient.Builder()
            .apply {
                interceptors().add(logger)
                connectTimeout(15000, TimeUnit.MILLISECONDS)
                writeTimeout(15000, TimeUnit.MILLISECONDS)
                readTimeout(15000, TimeUnit.MILLISECONDS)
            }.build()

        val json = Json(from = Json.Default) {
            // Response fields the model does not declare are skipped instead of failing decoding.
            ignoreUnknownKeys = true
        }
        val contentType = "application/json".toMediaType()
        val converterFactory = json.asConverterFactory(contentType)
        val retrofit = Retrofit.Builder()
            .baseUrl(baseUrl)
            .client(client)
            .addConverterFactory(converterFactory)
            .build()
        return retrofit.create(InHouseTrackingApi::class.java)
    }
}
