package com.dradevik.pe.addons.mods.utils

import com.chibatching.kotpref.KotprefModel

/** The app's own stored settings. */
object Pref : KotprefModel() {
    /** True until the start that reports it: a fresh preferences file means they were cleared. */
    var hasClearedPrefs by booleanPref(true)
}
