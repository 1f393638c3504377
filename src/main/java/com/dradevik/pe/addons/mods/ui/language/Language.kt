package com.dradevik.pe.addons.mods.ui.language

import androidx.annotation.DrawableRes

/** One row of the language list: its own name, the locale code it sets, its flag. */
data class Language(
    val name: String,
    val languageCode: String,
    @DrawableRes val flag: Int,
    val selected: Boolean = false,
)
