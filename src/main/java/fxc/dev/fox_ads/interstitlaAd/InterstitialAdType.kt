package fxc.dev.fox_ads.interstitlaAd

/** Which of AdsManager's four interstitial controllers an ad belongs to. */
enum class InterstitialAdType {
    COMMON,
    OPEN,
    BACKWARD,
    BACKGROUND,
}
