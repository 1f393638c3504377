/*
 * Shows a full-screen native ad as one page of the introduction flow, and calls the host's
 * goToPage with this page's position when the user taps close or after ten resumed seconds.
 * onAttach keeps the host as the listener; onResume starts the timer and onPause cancels it.
 * onViewCreated shows a skeleton, requests the ad, and then watches the shared ad state while the
 * view is started.
 */
package com.dradevik.pe.addons.mods.ui.introduction

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import ads.NativeAdPopulator
import fxc.dev.fox_ads.AdsManager
import com.dradevik.pe.addons.mods.R
import com.dradevik.pe.addons.mods.ui.base.BaseFragment
import com.dradevik.pe.addons.mods.databinding.FragmentNativeFullScreenBinding
import com.dradevik.pe.addons.mods.extensions.setSafeClickListener
import intro.IntroductionListener
import introduction.NativeFullScreenViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NativeFullScreenFragment : BaseFragment<NativeFullScreenViewModel, FragmentNativeFullScreenBinding>() {

    private var listener: IntroductionListener? = null

    private val position: Int by lazy {
        // Read once on first use; when there are no arguments or the key is missing, the position
        // is 0.
        arguments?.getInt("KEY_POSITON_NATIVE_FULL") ?: 0
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = FragmentNativeFullScreenBinding.inflate(inflater, container, false)

    private val viewModel: NativeFullScreenViewModel by viewModels()

    override fun createViewModel(): NativeFullScreenViewModel = viewModel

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

    override fun onPause() {
        super.onPause()
        // Each onResume starts a new timer, so cancelling here means the ten seconds must pass
        // within one resumed stretch; a pause at second 8 restarts the count.
        job?.cancel()
    }

    override fun onResume() {
        super.onResume()
        activity?.let {
            it.window?.statusBarColor = ContextCompat.getColor(it, R.color.backgroundIntro)
            it.window.decorView.setBackgroundColor(ContextCompat.getColor(it, R.color.backgroundIntro))
        }
        // Leave this page automatically after ten seconds
        job = lifecycleScope.launch {
            // 10 * 1000 = 10,000 milliseconds.
            delay(10 * 1000)
            listener?.let { (it as IntroductionActivity).goToPage(position) }
        }
        AdsManager.instance!!.backgroundInterstitialAdUtils.enabled = true
    }

    /**
     * Holds only the latest timer, which is the one onPause cancels.
     */
    private var job: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.skeletonLayout?.showSkeleton()
        val nativeFlow = AdsManager.instance!!.nativeAdUtils.adsState
        // Requests this page's ad; the collector below shows it once it is in the loaded ads.
        AdsManager.instance!!.loadNativeAd(R.string.ads_native_full_screen_id, null)

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection stops when the view drops below STARTED and restarts when it returns, so
            // no binding work runs while the page is off screen.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                // Emissions without this page's ad id leave the skeleton visible, and each
                // emission that has the id populates the view again.
                nativeFlow.collect { ads ->
                    ads[R.string.ads_native_full_screen_id]?.let { nativeAd ->
                        binding?.let { NativeAdPopulator.populate(nativeAd, it.nativeAdView) }
                        binding?.skeletonLayout?.showOriginal()
                    }
                }
            }
        }

        binding?.imgClose?.setSafeClickListener {
            // A close tap takes the same path as the timer, with the same position.
            listener?.let { (it as IntroductionActivity).goToPage(position) }
        }

    }
}
