package com.dradevik.pe.addons.mods.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

/**
 * Parcelable so image lists can travel inside a parcelled Addon.
 */
@Parcelize
data class Image(
    @b_2("url") val url: String,
    @b_2("width") val width: Long,
    @b_2("height") val height: Long
) : Parcelable
