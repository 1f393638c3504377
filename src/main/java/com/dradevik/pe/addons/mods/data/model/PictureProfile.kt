package com.dradevik.pe.addons.mods.data.model

import com.google.gson.annotations.SerializedName as b_2

/**
 * Not Parcelable, unlike the sibling models; it holds only a url.
 */
data class PictureProfile(
    @b_2("url") val url: String
)
