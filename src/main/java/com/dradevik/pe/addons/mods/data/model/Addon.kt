package com.dradevik.pe.addons.mods.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * isFavorite, isFreeAddon and isSelected carry no @SerializedName key and always start false; type is
 * nullable, so callers must handle a missing type.
 */
@Parcelize
data class Addon(
    @SerializedName("id") val id: String,
    @SerializedName("downloads") val downloads: List<DownloadData>,
    @SerializedName("type") val type: AddonType?,
    @SerializedName("text") val text: String,
    @SerializedName("stat") val stat: Stat,
    @SerializedName("images") val images: List<Image>,
    @SerializedName("title") val title: String,
    var isFavorite: Boolean = false,
    var isFreeAddon: Boolean = false,
    // Selection state is neither parcelled nor serialized.
    @IgnoredOnParcel @Transient var isSelected: Boolean = false,
) : Parcelable {
    /**
     * Lets callers pass the nine fields without isSelected, which then always starts false.
     */
    constructor(
        id: String,
        downloads: List<DownloadData>,
        type: AddonType?,
        text: String,
        stat: Stat,
        images: List<Image>,
        title: String,
        isFavorite: Boolean,
        isFreeAddon: Boolean
    ) : this(id, downloads, type, text, stat, images, title, isFavorite, isFreeAddon, false)
}
