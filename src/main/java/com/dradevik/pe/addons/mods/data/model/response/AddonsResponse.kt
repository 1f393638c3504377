/*
 * Wraps an addons list reply: a success flag plus the addons Gson reads from the data key.
 */
package com.dradevik.pe.addons.mods.data.model.response

import com.dradevik.pe.addons.mods.data.model.Addon

import com.google.gson.annotations.SerializedName

data class AddonsResponse(
    @SerializedName("success")
    val success: Boolean,
    @SerializedName("data")
    val data: List<Addon>
)
