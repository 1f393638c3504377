/*
 * Carries a single word string, with no @SerializedName keys and no Parcelable support.
 */
package com.dradevik.pe.addons.mods.data.model

data class QueryAddon(
    val word: String
)
