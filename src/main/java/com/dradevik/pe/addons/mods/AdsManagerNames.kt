package com.dradevik.pe.addons.mods

import fxc.dev.fox_ads.AdsManager

// AdsManager's members under the names MainApplication's set-up gives them (GLOSSARY: "MainApplication's
// AdsManager names"); each one reads and writes the member itself.
internal var AdsManager.adsTimeout by AdsManager::timeout
internal val AdsManager.activityLifecycleCallbacks get() = activityHolder
internal var AdsManager.commonInterstitialAd by AdsManager::interstitialAdUtils
internal var AdsManager.openInterstitialAd by AdsManager::openInterstitialAdUtils
internal var AdsManager.backwardInterstitialAd by AdsManager::backwardInterstitialAdUtils
internal var AdsManager.backgroundInterstitialAd by AdsManager::backgroundInterstitialAdUtils
internal var AdsManager.nativeAd by AdsManager::listNativeAdUtils
internal var AdsManager.bannerController by AdsManager::nativeAdUtils
internal var AdsManager.adViewController by AdsManager::adsConsentViewModel
internal var AdsManager.rewardedAd by AdsManager::rewardedAdUtils
internal val AdsManager.adSettings get() = premiumManager
internal val AdsManager.adTracker get() = adsConfig
internal val AdsManager.adListener get() = appPrefs
