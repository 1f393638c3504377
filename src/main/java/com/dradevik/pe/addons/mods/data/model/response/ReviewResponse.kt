package com.dradevik.pe.addons.mods.data.model.response

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Envelope for reviews, where the list sits one level down at data.reviews.
 */
data class ReviewResponse(
    @JsonName("success")
    val success: Boolean,
    @JsonName("data")
    val data: Data
)
