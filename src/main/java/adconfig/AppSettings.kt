package adconfig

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
}
