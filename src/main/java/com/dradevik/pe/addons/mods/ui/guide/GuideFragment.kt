/*
 * Shows one page of a how-to guide hosted in GuideActivity's view pager. The page index argument
 * picks the text, banner and indicator images, and whether a native ad shows (it is hidden on page
 * 1). The back and next buttons drive the host's pager. On the last page, next either finishes the
 * host or, if the host came from an addon, passes the addon and image URL extras on to
 * InstallActivity. The listener is set in onAttach only when the host implements GuideListener and
 * is cleared in onDetach, so clicks without a listener do nothing.
 */
package com.dradevik.pe.addons.mods.ui.guide

import android.content.Context
import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.fragment.app.viewModels

import com.dradevik.pe.addons.mods.R
import com.dradevik.pe.addons.mods.data.model.Addon
import com.dradevik.pe.addons.mods.ui.base.BaseFragment
import com.dradevik.pe.addons.mods.ui.install.InstallActivity

import guide.GuideListener

import fxc.dev.fox_ads.nativeAd.view.LazyViewNativeAd

import com.dradevik.pe.addons.mods.databinding.FragmentImageBinding

import adconfig.AdConfig

import com.dradevik.pe.addons.mods.extensions.setSafeClickListener

internal class GuideFragment : BaseFragment<GuideViewModel, FragmentImageBinding>() {

    companion object {
        const val DEFAULT_POSITION = 0
    }

    private val viewModel by viewModels<GuideViewModel>()
    override fun createViewModel(): GuideViewModel = viewModel

    private val position by lazy {
        // getInt already returns 0 for a missing key, so this fallback only applies when there are
        // no arguments at all.
        arguments?.getInt("KEY_POSITION_GUIDE") ?: DEFAULT_POSITION
    }

    private var listener: GuideListener? = null

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentImageBinding = FragmentImageBinding.inflate(inflater, container, false)

    override fun onAttach(context: Context) {
        super.onAttach(context)
        if (context is GuideListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        listener = null
    }

    /**
     * Set in onViewCreated so that onResume, which runs later, can load an ad into it on every
     * resume.
     */
    private var nativeAd : LazyViewNativeAd? = null
    override fun onResume() {
        super.onResume()
        nativeAd?.let {
            // Page 1 gets no ad load, which matches its hidden ad view. The ad unit chosen here
            // follows the same config flag as the layout set in onViewCreated, so the unit and the
            // layout stay paired.
            if(position!=1)
                populateNativeAd(it, if (AdConfig.instance.isShowGuideHasMediaViewNative()) R.string.ads_native_has_media_view_id   else R.string.ads_native_no_media_view_id )
        }
    }


    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)


        nativeAd = binding?.viewNativeAd
        nativeAd?.let {
            // The large layout goes with the media-view ad unit and the medium layout with the
            // no-media unit.
            if (AdConfig.instance.isShowGuideHasMediaViewNative()) {
                it.setNativeAdLayout(R.layout.layout_large_native_type_a)
            } else {
                it.setNativeAdLayout(R.layout.layout_medium_native)
            }
        }
        if (position == 1) {
            binding?.viewNativeAd?.visibility = View.GONE
        } else {
            binding?.viewNativeAd?.visibility = View.VISIBLE
        }
        // An index outside 0 to 2 leaves the text and images at their layout defaults.
        when (position) {
            0 -> {
                binding?.tvHowtoUse?.text = getString(R.string.choose_the_addon)
                binding?.imgBanner?.setImageResource(R.drawable.image_guide_one)
                binding?.imgIndicator?.setImageResource(R.drawable.intro_indicator_selected_one)
            }

            1 -> {
                binding?.tvHowtoUse?.text = getString(R.string.tap_install_button)
                binding?.imgBanner?.setImageResource(R.drawable.image_guide_two)
                binding?.imgIndicator?.setImageResource(R.drawable.intro_indicator_selected_two)
            }

            2 -> {
                binding?.tvHowtoUse?.text = getString(R.string.import_game)
                binding?.imgBanner?.setImageResource(R.drawable.image_guide_three)
                binding?.imgIndicator?.setImageResource(R.drawable.intro_indicator_selected_three)
            }
        }
        binding?.imgBack?.setSafeClickListener {
            listener?.let { listener ->
                val targetIndex = position - 1
                listener as GuideActivity
                if (targetIndex < 0) {
                    listener.onBackPressedDispatcher.onBackPressed()
                } else {
                    listener.binding?.viewPager?.setCurrentItem(targetIndex)
                }

            }
        }
        binding?.tvNext?.setSafeClickListener {
            listener?.let { listener ->
                listener as GuideActivity
                val binding = listener.binding
                if (binding != null) {
                    val viewPager = binding.viewPager
                    // This uses the pager's live index, not this fragment's position argument.
                    val currentIndex = viewPager.currentItem
                    // The last page is found from the adapter's item count.
                    if (currentIndex == listener.viewPagerAdapter.itemCount - 1) {
                        if (listener.isFromAddon) {
                            // API 33 and above use the typed lookup. Older versions use the
                            // untyped call with a safe cast, which yields null if the extra is not
                            // an Addon.
                            val data = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU)
                                listener.intent.getParcelableExtra(
                                    "DETAIL_KEY",
                                    Addon::class.java
                                )
                            else
                                listener.intent.getParcelableExtra<Parcelable>("DETAIL_KEY") as? Addon

                            val imageUrl: String? =
                                listener.intent.getStringExtra("image_url")
                            val intent = Intent(listener, InstallActivity::class.java)
                            intent.putExtra("DETAIL_KEY", data)
                            intent.putExtra("image_url", imageUrl)
                            listener.startActivity(intent)
                            // The guide is finished so it does not stay behind InstallActivity on
                            // the back stack.
                            listener.finish()

                        } else {
                            listener.finish()
                        }
                    } else {
                        // Both branches move the pager forward by exactly one page.
                        if (currentIndex == 0) {
                            val nextIndex = viewPager.currentItem + 1
                            viewPager.currentItem = nextIndex
                        } else {
                            viewPager.currentItem = viewPager.currentItem + 1
                        }
                    }
                }
            }
        }
    }

}
