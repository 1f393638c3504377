/*
 * Category filters, each carrying a lowercase code; ALL has no AddonType counterpart.
 */
package com.dradevik.pe.addons.mods.data.model

enum class CategoryType(val value: String) {
    ALL("all"),
    MC_WORLD("mcworld"),
    MC_PACK("mcpack");
}
