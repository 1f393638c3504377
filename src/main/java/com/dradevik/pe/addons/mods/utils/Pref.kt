package com.dradevik.pe.addons.mods.utils

import com.chibatching.kotpref.KotprefModel
import fxc.dev.common.premium.PremiumManager

/** The app's own stored settings. */
object Pref : KotprefModel() {
    /** True until the start that reports it: a fresh preferences file means they were cleared. */
    var hasClearedPrefs by booleanPref(true)

    /** The object itself, under the name the Java callers use (Pref.instance). */
    @JvmField val instance = this

    /** Ads are off for premium users. */
    fun isAdFree(): Boolean = PremiumManager.INSTANCE.isPremium()
}
