package model

import kotlinx.serialization.Serializable

/** A purchase as the in-house tracking server receives it. */
@Serializable
data class TrackingRequest(val packageName: String, val orderId: String?)
