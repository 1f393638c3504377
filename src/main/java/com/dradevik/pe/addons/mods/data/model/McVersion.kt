/*
 * Pairs a tested and a required version string, read from JSON keys of those names and Parcelable.
 */
package com.dradevik.pe.addons.mods.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

@Parcelize
data class McVersion(
    @SerializedName("tested") val tested: String,
    @SerializedName("required") val required: String
) : Parcelable
