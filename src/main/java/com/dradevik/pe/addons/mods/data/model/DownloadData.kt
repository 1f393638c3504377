package com.dradevik.pe.addons.mods.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.Parcelize

/**
 * isDownloaded and isBought carry no b_2 key and start false; title may be null.
 */
@Parcelize
data class DownloadData(
    @b_2("length") val length: Long,
    @b_2("title") val title: String?,
    @b_2("url") val url: String,
    @b_2("md5") val md5: String,
    var isDownloaded: Boolean = false,
    var isBought: Boolean = false
) : Parcelable
