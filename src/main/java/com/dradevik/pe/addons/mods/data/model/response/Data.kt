package com.dradevik.pe.addons.mods.data.model.response

import com.dradevik.pe.addons.mods.data.model.Review

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Needed because the review payload nests its list under data.reviews, not directly under data.
 */
data class Data(
    @JsonName("reviews")
    val reviews: List<Review>
)
