/*
 * Shows a language list with one native ad slot, then applies the chosen language as the app
 * locale and either closes or opens the introduction screen. A tap in the adapter stores the
 * language in selectedLanguage. That flow, together with the current app language, feeds
 * LanguageListFlow, whose lists go back into the adapter. The first tap also switches the ad slot
 * from the first native ad to the second, one time only. Both ads are read from AdsManager's
 * shared ads-state map, which is observed for the life of the activity. The slot sits at the top
 * or bottom depending on AdConfig.
 */
package com.dradevik.pe.addons.mods.ui.language

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import android.widget.Toast
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatDelegate
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.os.LocaleListCompat
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.viewbinding.ViewBindings
import app.language.listeners.GuideScrollListener
import languagelist.LanguageAdapter
import languages.LanguageListFlow
import com.google.android.gms.ads.nativead.NativeAd
import fxc.dev.fox_ads.AdsManager
import com.dradevik.pe.addons.mods.R
import com.dradevik.pe.addons.mods.ui.introduction.IntroductionActivity
import com.dradevik.pe.addons.mods.widgets.dialog.ExitAppDialog
import com.dradevik.pe.addons.mods.ui.base.BaseActivity
import fxc.dev.common.extension.flow.concat
import fxc.dev.fox_ads.nativeAd.view.LazyViewNativeAd
import com.dradevik.pe.addons.mods.extensions.setSafeClickListener
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import com.dradevik.pe.addons.mods.databinding.LanguageBinding
import adconfig.AdConfig.instance as AdConfig
import adconfig.AppSettings

class LanguageActivity : BaseActivity<LanguageBinding, LanguageViewModel>() {
    private val languageAdapter by lazy {
        // Only the first tap swaps the ad, because the flag is cleared here for good. If the
        // second ad has not arrived yet, nothing is bound now, and the adsState observer binds it
        // later since the flag is already false.
        LanguageAdapter { language ->
            if (needAttachSecondNativeAd) {
                needAttachSecondNativeAd = false
                secondNativeAd?.let { nativeAdView?.bindNativeAd(it) }
            }
            selectedLanguage.value = language
        }
    }
    private val selectedLanguage = MutableStateFlow<Language?>(null)

    var selectedLanguageCode: String? = null
    private var exitDialog: ExitAppDialog? = null
    /**
     * Stays true until the first language tap and decides which of the two native ads the slot
     * shows.
     */
    private var needAttachSecondNativeAd = true

    private var nativeAdView: LazyViewNativeAd? = null
    private var firstNativeAd: NativeAd? = null
    private var secondNativeAd: NativeAd? = null

    val viewModelLazy = viewModels<LanguageViewModel>()

    override fun getViewModel() = viewModelLazy.value

    /**
     * Inflates with no root and without attaching, so the result is the layout's own root view.
     * If, for example, only imgTap is absent, the chain stops with missingId equal to R.id.imgTap,
     * and the exception names that resource.
     */
    override fun createBinding(inflater: LayoutInflater): LanguageBinding {
        val view = inflater.inflate(R.layout.language, null, false)
        // every view of the layout is required; the first missing one is reported
        var missingId = R.id.clGuide
        val clGuide = ViewBindings.findChildViewById<ConstraintLayout>(view, R.id.clGuide)
        if (clGuide != null) {
            missingId = R.id.imgRhombus
            if (ViewBindings.findChildViewById<ImageView>(view, R.id.imgRhombus) != null) {
                missingId = R.id.imgTap
                if (ViewBindings.findChildViewById<ImageView>(view, R.id.imgTap) != null) {
                    missingId = R.id.ivDone
                    val ivDone = ViewBindings.findChildViewById<ImageView>(view, R.id.ivDone)
                    if (ivDone != null) {
                        missingId = R.id.lnHeader
                        if (ViewBindings.findChildViewById<LinearLayout>(view, R.id.lnHeader) != null) {
                            missingId = R.id.rvLanguage
                            val rvLanguage = ViewBindings.findChildViewById<RecyclerView>(view, R.id.rvLanguage)
                            if (rvLanguage != null) {
                                missingId = R.id.tvGuide
                                if (ViewBindings.findChildViewById<TextView>(view, R.id.tvGuide) != null) {
                                    missingId = R.id.tvTitle
                                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tvTitle) != null) {
                                        missingId = R.id.viewNativeAdBottom
                                        val viewNativeAdBottom =
                                            ViewBindings.findChildViewById<LazyViewNativeAd>(view, R.id.viewNativeAdBottom)
                                        if (viewNativeAdBottom != null) {
                                            missingId = R.id.viewNativeAdTop
                                            val viewNativeAdTop =
                                                ViewBindings.findChildViewById<LazyViewNativeAd>(view, R.id.viewNativeAdTop)
                                            if (viewNativeAdTop != null) {
                                                return LanguageBinding.bind(view)
                                            }
                                        }
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    /**
     * False when the extra is absent. It decides whether back and Done finish this screen or lead
     * elsewhere.
     */
    val isFromSettings by lazy { intent.getBooleanExtra("isFromSettings", false) }

    /**
     * Read once and cached, so the choice between top and bottom stays fixed for this activity's
     * lifetime.
     */
    private val isNativeTop by lazy { AdConfig.isShowLanguageNativeTop }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding?.apply {
            // bind ads
            nativeAdView = if (isNativeTop) viewNativeAdTop else viewNativeAdBottom
            // The large layout with a media view is used only when the media-view flag is on;
            // otherwise the medium layout is used.
            nativeAdView?.setNativeAdLayout(if (AdConfig.isShowLanguageHasMediaViewNative) R.layout.layout_large_native_type_b else R.layout.layout_medium_native)

            // The map is keyed by ad-unit string resource IDs, and each flag picks the media or
            // no-media variant. This means the keys read here must match the IDs passed to
            // loadNativeAd.
            AdsManager.instance!!.nativeAdUtils.adsState.asLiveData().observe(this@LanguageActivity) { map ->
                val firstNativeId =
                    if (AdConfig.isShowLanguageHasMediaViewNative) R.string.ads_native_language_first_id else R.string.ads_native_language_first_no_media_id
                firstNativeAd = map[firstNativeId]
                secondNativeAd = map[if (AdConfig.isShowLanguageHasMediaViewNative) R.string.ads_native_language_second_id else R.string.ads_native_language_second_no_media_id]

                // Every emission of the map rebinds the first ad if it is present, or the second
                // once a language was tapped.
                (if (needAttachSecondNativeAd) firstNativeAd else secondNativeAd)?.let { nativeAdView?.bindNativeAd(it) }
            }

            // The view cache of 20 keeps that many off-screen rows bound, so scrolling back does
            // not rebind them.
            rvLanguage.apply {
                setHasFixedSize(true)
                setItemViewCacheSize(20)
                layoutManager = LinearLayoutManager(this@LanguageActivity)
                adapter = languageAdapter
            }
        }

        // When not opened from settings, back shows one reused exit dialog instead of leaving.
        // From settings, it simply closes this screen.
        onBackPressedDispatcher.addCallback(this) {
            if (!isFromSettings) {
                if (exitDialog == null) exitDialog = ExitAppDialog(this@LanguageActivity)
                exitDialog?.show()
            } else {
                finish()
            }
        }

        binding?.apply {
            // Null selections are dropped, so only real taps emit a code.
            val languageFlow = selectedLanguage.filterNotNull().map<Language, String?> { it.languageCode }
            // Index 0 is read only after the emptiness check. For a locale list of fr-CA, the
            // value is "fr"; with no app locale set, it is null.
            val currentLanguage = if (!AppCompatDelegate.getApplicationLocales().isEmpty()) {
                AppCompatDelegate.getApplicationLocales()[0]!!.language
            } else {
                null
            }
            LanguageListFlow(languageFlow.concat(currentLanguage), this@LanguageActivity, this)
                .asLiveData().observe(this@LanguageActivity) { languageList ->
                    languageAdapter.setItems(languageList)
                }

            ivDone.setSafeClickListener {
                // A null code means nothing is selected and shows a toast. An empty code clears
                // the app locales, so the system language applies again.
                selectedLanguageCode?.let { languageCode ->
                    if (!isFromSettings) {
                        val nativeIntro =
                            if (AdConfig.isShowIntroHasMediaViewNative) R.string.ads_native_intro_first_id else R.string.ads_native_intro_first_no_media_id
                        // Preloads the introduction's native ad before opening that screen, using
                        // the variant that matches the intro media flag.
                        AdsManager.instance!!.loadNativeAd(nativeIntro, null)
                    }
                    if (languageCode.isNotEmpty()) {
                        // Setting app locales through AppCompatDelegate recreates the app's
                        // activities in the new language.
                        AppCompatDelegate.setApplicationLocales(LocaleListCompat.forLanguageTags(languageCode))
                    } else {
                        AppCompatDelegate.setApplicationLocales(LocaleListCompat.getEmptyLocaleList())
                    }

                    // The language step is done: later starts go straight to the main screen.
                    AppSettings.isLanguageChosen = true

                    // From settings, this screen closes and returns to the caller. Otherwise the
                    // introduction screen is opened on top of it.
                    if (isFromSettings) {
                        finish()
                    } else {
                        startActivity(Intent(this@LanguageActivity, IntroductionActivity::class.java))
                    }
                } ?: Toast.makeText(this@LanguageActivity, getString(R.string.please_select_a_language), Toast.LENGTH_SHORT).show()
            }

            // The listener is given both the binding and the activity.
            rvLanguage.addOnScrollListener(GuideScrollListener(this, this@LanguageActivity))
        }
        // Both ad slots are hidden once ads are removed by purchase. Otherwise only the slot
        // matching isNativeTop is shown, and only while isLanguageSkipped is true. For example,
        // with no purchase, skipped set to true and isNativeTop false, the top slot is hidden and
        // the bottom slot is shown.
        viewModel.hasPurchasedFlow.asLiveData().observe(this) { isRemovedAds ->
            binding?.viewNativeAdTop?.apply {
                visibility = if (isRemovedAds.not() && AppSettings.isLanguageSkipped && isNativeTop) View.VISIBLE else View.GONE
            }

            binding?.viewNativeAdBottom?.apply {
                visibility = if (isRemovedAds.not() && AppSettings.isLanguageSkipped && isNativeTop.not()) View.VISIBLE else View.GONE
            }
        }

        // Starts loading the second ad early, so it can already be in the map when the user first
        // taps a language.
        AdsManager.instance!!.loadNativeAd(if (AdConfig.isShowLanguageHasMediaViewNative) R.string.ads_native_language_second_id else R.string.ads_native_language_second_no_media_id, null)
    }

    /**
     * Drops both ad references before the base teardown so the activity no longer holds them.
     */
    override fun onDestroy() {
        firstNativeAd = null
        secondNativeAd = null
        super.onDestroy()
    }
}
