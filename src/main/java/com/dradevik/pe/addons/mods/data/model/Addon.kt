package com.dradevik.pe.addons.mods.data.model

import android.os.Parcelable
import com.google.gson.annotations.SerializedName as b_2
import kotlinx.parcelize.IgnoredOnParcel
import kotlinx.parcelize.Parcelize

/**
 * isFavorite, isFreeAddon and isSelected carry no b_2 key and always start false; type is
 * nullable, so callers must handle a missing type.
 */
@Parcelize
data class Addon(
    @b_2("id") val id: String,
    @b_2("downloads") val downloads: List<DownloadData>,
    @b_2("type") val type: AddonType?,
    @b_2("text") val text: String,
    @b_2("stat") val stat: Stat,
    @b_2("images") val images: List<Image>,
    @b_2("title") val title: String,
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
