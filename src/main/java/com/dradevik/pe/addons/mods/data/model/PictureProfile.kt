/*
 * Wraps one url from the JSON url key and, unlike Image, is not Parcelable.
 */
package com.dradevik.pe.addons.mods.data.model

import com.google.gson.annotations.SerializedName

data class PictureProfile(
    @SerializedName("url") val url: String
)
