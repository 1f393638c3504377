package fxc.dev.common.premium

import com.chibatching.kotpref.KotprefModel

/**
 * Both flags are Kotpref boolean preferences and read false until first written.
 */
object PremiumPrefs : KotprefModel() {
    /** The object itself, under the name the Java callers use (PremiumPrefs.instance). */
    @JvmField val instance = this

    var isSubscribed by booleanPref()

    var isUnlockByCode by booleanPref()
}
