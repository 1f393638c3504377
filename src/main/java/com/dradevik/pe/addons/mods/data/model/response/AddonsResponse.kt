package com.dradevik.pe.addons.mods.data.model.response

import com.dradevik.pe.addons.mods.data.model.Addon

import com.google.gson.annotations.SerializedName as JsonName

/**
 * Envelope for addon lists, where data is the list itself, unlike ReviewResponse.
 */
data class AddonsResponse(
    @JsonName("success")
    val success: Boolean,
    @JsonName("data")
    val data: List<Addon>
)
