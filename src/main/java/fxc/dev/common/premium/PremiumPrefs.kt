package fxc.dev.common.premium

import com.chibatching.kotpref.KotprefModel

/**
 * Both flags are Kotpref boolean preferences and read false until first written.
 */
object PremiumPrefs : KotprefModel() {
    var isSubscribed by booleanPref()

    var isUnlockByCode by booleanPref()
}
