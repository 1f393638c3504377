/*
 * Top-level review reply: a success flag plus a Data object holding the reviews.
 */
package com.dradevik.pe.addons.mods.data.model.response

import com.google.gson.annotations.SerializedName

data class ReviewResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("data")
    val data: Data
)
