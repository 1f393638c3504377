/*
 * Shows one page of a three-page introduction, taking the page index from the arguments to pick
 * the dot indicator, picture, text and button label, and showing a native ad on pages 0 and 2.
 * Tapping the button reports the page index to the host, if the host implements
 * IntroductionListener. Two flows drive the ad. The purchase flow sets whether the ad view is
 * visible, and the shared native-ad map supplies the ad, which is bound once per fragment
 * instance.
 */
package com.dradevik.pe.addons.mods.ui.introduction

import android.content.Context
import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import adconfig.AdConfig
import adconfig.AppSettings
import fxc.dev.fox_ads.AdsManager
import com.dradevik.pe.addons.mods.R
import com.dradevik.pe.addons.mods.ui.base.BaseFragment
import com.dradevik.pe.addons.mods.ui.base.BaseViewModel
import com.google.android.gms.ads.nativead.NativeAd
import com.dradevik.pe.addons.mods.databinding.FragmentIntroductionBinding
import com.dradevik.pe.addons.mods.extensions.setSafeClickListener
import fxc.dev.fox_ads.nativeAd.view.LazyViewNativeAd
import intro.IntroductionListener
import intro.IntroductionModel

class IntroductionFragment : BaseFragment<IntroductionModel, FragmentIntroductionBinding>() {
    /**
     * Set in onAttach only when the host context implements IntroductionListener, and cleared in
     * onDetach, so a click after detach reports nothing.
     */
    private var listener: IntroductionListener? = null
    private var nativeAdView: LazyViewNativeAd? = null

    private val viewModel: IntroductionModel by viewModels()
    /**
     * Ensures only the first non-null ad found for this page is bound, so later emissions of the
     * ad map are ignored; it belongs to the fragment instance, not to its view.
     */
    private var adLoaded = false
    /**
     * Falls back to DEFAULT_INDEX only when arguments are null; a Bundle without the key also
     * gives 0 through getInt.
     */
    private val position by lazy { arguments?.getInt("KEY_POSITION") ?: DEFAULT_INDEX }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentIntroductionBinding = FragmentIntroductionBinding.inflate(inflater, container, false)

    override fun createViewModel(): BaseViewModel = viewModel

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is IntroductionListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    override fun onDestroy() {
        super.onDestroy()
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        nativeAdView = binding?.viewNativeAd

        // The same media-view flag also picks the ad ids below, so the layout and the ad variant
        // stay matched.
        nativeAdView?.setNativeAdLayout(
            if (AdConfig.instance.isShowIntroHasMediaViewNative()) R.layout.layout_large_native_type_b
            else R.layout.layout_medium_native
        )

        when (position) {
            0 -> {
                binding?.apply {
                    imgDotIndicator.setImageResource(R.drawable.ic_dot_indicator_1)
                    ivIntroduction.setImageResource(R.drawable.bg_introduction_1)
                    tvIntro.text = getString(R.string.amazing_mod_and_addon)
                    tvNext.text = getString(R.string.next)
                    progressBar.visibility = View.VISIBLE
                    tvNext.visibility = View.INVISIBLE
                    // On the first page the Next button stays hidden behind a progress bar for
                    // 3000 ms, and then the two swap visibility.
                    Handler(Looper.getMainLooper()).postDelayed({
                        tvNext.visibility = View.VISIBLE
                        progressBar.visibility = View.INVISIBLE
                    }, 3000)
                }
            }

            1 -> {
                binding?.apply {
                    imgDotIndicator.setImageResource(R.drawable.ic_dot_indicator_2)
                    ivIntroduction.setImageResource(R.drawable.img_intro_2)
                    tvIntro.text = getString(R.string.always_updating)
                    tvNext.text = getString(R.string.next)

                    // Pin the content block to the bottom of the parent
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(cstIntro)
                    // Only the middle page adds this constraint, tying the bottom of
                    // lnContentIntro to the bottom of the parent with a size_16 margin.
                    constraintSet.connect(
                        lnContentIntro.id,
                        ConstraintSet.BOTTOM,
                        ConstraintSet.PARENT_ID,
                        ConstraintSet.BOTTOM,
                        resources.getDimensionPixelSize(R.dimen.size_16)
                    )

                    constraintSet.applyTo(cstIntro)

                    cstIntro.setConstraintSet(null)

                    cstIntro.requestLayout()
                }
            }

            2 -> {
                binding?.apply {
                    imgDotIndicator.setImageResource(R.drawable.ic_dot_indicator_3)
                    ivIntroduction.setImageResource(R.drawable.bg_introduction_2)
                    tvIntro.text = getString(R.string.become_a_mod)
                    tvNext.text = getString(R.string.start)
                }
            }
        }

        binding?.apply {
            tvNext.setSafeClickListener {
                // Sends this page's own position, not the next one, so the host decides which tab
                // follows.
                listener?.onChangeTab(position)
            }
        }

        // The ad view is visible only when AppSettings.isIntroShown is true, the page is not 1,
        // and nothing is purchased. For example, page 2 with no purchase and the intro flag set
        // gives VISIBLE. INVISIBLE keeps the view's space in the layout.
        viewModel.hasPurchasedFlow.asLiveData().observe(viewLifecycleOwner) {hasPurchased ->
            val shouldShowAd = AppSettings.isIntroShown
                && position != 1
                && !hasPurchased

            binding?.viewNativeAd?.visibility = if (shouldShowAd) View.VISIBLE else View.INVISIBLE
        }

        AdsManager.instance!!.nativeAdUtils.apply {
            nativeFlow.asLiveData().observe(viewLifecycleOwner) { mapNative ->
                val keyAd: Int? = when (position) {
                    0 -> if (AdConfig.instance.isShowIntroHasMediaViewNative()) {
                        R.string.ads_native_intro_first_id
                    } else {
                        R.string.ads_native_intro_first_no_media_id
                    }
                    2 -> if (AdConfig.instance.isShowIntroHasMediaViewNative()) {
                        R.string.ads_native_intro_second_id
                    } else {
                        R.string.ads_native_intro_second_no_media_id
                    }
                    else -> null
                }

                // The cast to a nullable NativeAd means a missing entry yields null, so nothing is
                // bound until the ad for this key appears.
                val nativeAd = mapNative!![keyAd] as NativeAd?

                if (nativeAd != null && !adLoaded) {
                    nativeAdView?.bindNativeAd(nativeAd)
                    adLoaded = true
                }
            }
        }
    }

    companion object {
        const val DEFAULT_INDEX = 0
    }
}
