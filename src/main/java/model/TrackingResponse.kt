package model

import kotlinx.serialization.Serializable

/** The in-house tracking server's answer. */
@Serializable
data class TrackingResponse(val status: String? = null)
