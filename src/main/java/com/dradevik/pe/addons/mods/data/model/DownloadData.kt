package com.dradevik.pe.addons.mods.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.Parcelize

/**
 * isDownloaded and isBought carry no @SerializedName key and start false; title may be null.
 */
@Parcelize
data class DownloadData(
    @SerializedName("length") val length: Long,
    @SerializedName("title") val title: String?,
    @SerializedName("url") val url: String,
    @SerializedName("md5") val md5: String,
    var isDownloaded: Boolean = false,
    var isBought: Boolean = false
) : Parcelable
