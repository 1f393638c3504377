/*
 * Addon kinds, written by Gson as lowercase codes and mapped by toKind to capitalized kind
 * strings.
 */
package com.dradevik.pe.addons.mods.data.model

import com.google.gson.annotations.SerializedName

enum class AddonType {
    @SerializedName("mcworld")
    MC_WORLD,
    @SerializedName("mcpack")
    MC_PACK;

    fun toKind() = when (this) {
        MC_WORLD -> "McWorld"
        MC_PACK -> "McPack"
    }
}
