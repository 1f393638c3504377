/*
 * Builds the settings screen: its rows open the subscription, guide and language screens or hand
 * policy, rate and refund clicks to a shared listener. A native ad goes into either a top or a
 * bottom slot, picked from AdConfig. The layout is set in onViewCreated and the ad is loaded in
 * onLayoutReady, both keyed on the same media-view flag. A purchase flow from the view model hides
 * the ad slots and the premium row once the user has purchased.
 */
package com.dradevik.pe.addons.mods.ui.main.settings

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import com.dradevik.pe.addons.mods.R
import com.dradevik.pe.addons.mods.ui.guide.GuideActivity
import com.dradevik.pe.addons.mods.ui.language.LanguageActivity
import fxc.dev.fox_ads.nativeAd.view.LazyViewNativeAd
import com.dradevik.pe.addons.mods.extensions.setSafeClickListener
import com.dradevik.pe.addons.mods.ui.base.BaseFragment
import settings.FragmentClickListener
import com.dradevik.pe.addons.mods.databinding.FragmentSettingsBinding
import adconfig.AdConfig
import com.dradevik.pe.addons.mods.ui.subscription.SubscriptionActivity

class SettingsFragment : BaseFragment<SettingsViewModel, FragmentSettingsBinding>() {
    private val viewModelDelegate = viewModels<SettingsViewModel>()
    private val viewModel by viewModelDelegate

    override fun createViewModel(): SettingsViewModel = viewModel

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // Only the chosen slot gets an ad. If the binding is null, nativeAdView stays null and no
        // ad is loaded later.
        nativeAdView = if (isNativeTop) binding?.viewNativeAdTop else binding?.viewNativeAdBottom
        // The layout must match the ad unit id picked in onLayoutReady: with media gives the large
        // layout and the media ad id, otherwise the medium layout and the no-media id.
        nativeAdView?.setNativeAdLayout(
            if (AdConfig.instance.isShowSettingsHasMediaViewNative()) {
                R.layout.layout_large_native_type_a
            } else {
                R.layout.layout_medium_native
            }
        )
        binding?.apply {
            rlPremium.setSafeClickListener {
                startActivity(
                    Intent(
                        context,
                        SubscriptionActivity::class.java
                    )
                )
            }
            // The guide and language screens open only through showInterstitial. Premium opens
            // directly, without an ad first.
            rlQuestion.setSafeClickListener {
                showInterstitial {
                    startActivity(
                        Intent(
                            context,
                            GuideActivity::class.java
                        )
                    )
                }
            }
            rlLanguage.setSafeClickListener {
                showInterstitial {
                    startActivity(
                        Intent(context, LanguageActivity::class.java).apply {
                            putExtra(
                                "isFromSettings",
                                true
                            )
                        })
                }
            }
            // These three rows share one listener class, told apart only by the index 0, 1 or 2.
            rlPolicy.setOnClickListener(FragmentClickListener(this@SettingsFragment, 0))
            tvRate.setOnClickListener(FragmentClickListener(this@SettingsFragment, 1))
            rlRefund.setOnClickListener(FragmentClickListener(this@SettingsFragment, 2))
        }
        // Example: with hasPurchased false and isNativeTop true, the top slot shows, the bottom
        // slot hides and premium shows. With hasPurchased true, all three hide.
        viewModel.hasPurchasedFlow.asLiveData().observe(viewLifecycleOwner) { hasPurchased ->
            binding?.viewNativeAdTop?.isVisible = !hasPurchased && isNativeTop
            binding?.viewNativeAdBottom?.isVisible = !hasPurchased && !isNativeTop
            binding?.rlPremium?.isVisible = !hasPurchased
        }
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ) = FragmentSettingsBinding.inflate(inflater)

    /**
     * Does nothing unless onViewCreated has already set nativeAdView.
     */
    override fun onLayoutReady() {
        nativeAdView?.let {
            populateNativeAd(
                it,
                if (AdConfig.instance.isShowSettingsHasMediaViewNative()) {
                    R.string.ads_native_has_media_view_id
                } else {
                    R.string.ads_native_no_media_view_id
                }
            )
        }
    }

    var nativeAdView: LazyViewNativeAd? = null

    /**
     * Read once per fragment instance, so the slot chosen in onViewCreated and the visibility
     * rules in the observer always agree.
     */
    val isNativeTop by lazy { AdConfig.instance.isShowSettingsNativeTop() }
}
