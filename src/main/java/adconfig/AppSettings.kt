package adconfig

import com.chibatching.kotpref.KotprefModel
import remoteconfig.ConfigHolder
import remoteconfig.PropertyDelegate

/** App-wide settings from remote config; each default applies until a fetched value replaces it. */
object AppSettings : ConfigHolder {
    /** Whether ads are shown at all. */
    val showAds by PropertyDelegate("a49_show_ads", true)

    /** How long an ad may take to load, in milliseconds. */
    val adsTimeoutDuration by PropertyDelegate("a49_ads_timeout_duration", 5000L)

    /** The package of the app to reinstall from the store; empty for none. */
    val idApp by PropertyDelegate("a49_id_app", "")

    val showWeekly by PropertyDelegate("a49_show_weekly", true)
    val showMonthly by PropertyDelegate("a49_show_monthly", true)
    val showYearly by PropertyDelegate("a49_show_yearly", true)

    /** Remote switch, on by default: whether the Language screen shows its native ad. */
    val isLanguageSkipped by PropertyDelegate("a49_is_language_skipped", true)

    /**
     * Local first-run steps (kept on the device, not remote): set when a language was chosen on
     * the Language screen, and when the introduction was finished. The splash goes to the
     * Language screen until the first one is set; the Introduction's pages show their native ads
     * only once it was finished before.
     */
    var isLanguageChosen: Boolean by FirstRunPrefs::isLanguageChosen
    var isIntroShown: Boolean by FirstRunPrefs::isIntroShown
}

/** The stored first-run steps behind AppSettings.isLanguageChosen / isIntroShown. */
private object FirstRunPrefs : KotprefModel() {
    var isLanguageChosen by booleanPref()
    var isIntroShown by booleanPref()
}
