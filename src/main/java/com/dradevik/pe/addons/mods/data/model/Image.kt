/*
 * Describes one addon image by url, width and height, each read from the JSON key of the same
 * name, and Parcelable so Addon can parcel its images list.
 */
package com.dradevik.pe.addons.mods.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class Image(
    @SerializedName("url") val url: String,
    @SerializedName("width") val width: Long,
    @SerializedName("height") val height: Long
) : Parcelable
