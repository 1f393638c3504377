/*
 * Holds one review as Gson reads it from JSON, pairing a rating and text with the posting user and
 * the addon it belongs to.
 */
package com.dradevik.pe.addons.mods.data.model

import com.google.gson.annotations.SerializedName

data class Review(
    @SerializedName("rate")
    val rate: Int,
    @SerializedName("text")
    val text: String,
    @SerializedName("id")
    val id: String,
    @SerializedName("time")
    val time: Long,
    @SerializedName("user")
    val user: User,
    @SerializedName("addonId")
    val addonId: String,
    @SerializedName("action")
    val action: String
)
