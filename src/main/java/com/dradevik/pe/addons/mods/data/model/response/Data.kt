/*
 * Holds the reviews list found under the data key of a review reply.
 */
package com.dradevik.pe.addons.mods.data.model.response

import com.dradevik.pe.addons.mods.data.model.Review

import com.google.gson.annotations.SerializedName

data class Data(
    @SerializedName("reviews")
    val reviews: List<Review>
)
