package com.dradevik.pe.addons.mods.data.model

import com.google.gson.annotations.SerializedName as JsonName

/**
 * One review of the addon given by addonId, with the author nested as a full User.
 */
data class Review(
    @JsonName("rate")
    val rate: Int,
    @JsonName("text")
    val text: String,
    @JsonName("id")
    val id: String,
    @JsonName("time")
    val time: Long,
    @JsonName("user")
    val user: User,
    @JsonName("addonId")
    val addonId: String,
    @JsonName("action")
    val action: String
)
