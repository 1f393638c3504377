package com.dradevik.pe.addons.mods.ui.introduction

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.compose.ui.platform.k_2
import androidx.core.content.ContextCompat
import androidx.fragment.app.viewModels
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.repeatOnLifecycle
import com.google.android.gms.internal.measurement.k4_2
import com.dradevik.pe.addons.mods.R
import com.dradevik.pe.addons.mods.ui.base.BaseFragment
import databinding.FragmentNativeFullScreenBinding
import extension.setOnClick
import introduction.IntroductionListener
import introduction.NativeFullScreenViewModel
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.launch

class NativeFullScreenFragment : BaseFragment<FragmentNativeFullScreenBinding>() {

    private var listener: IntroductionListener? = null

    /**
     * Read once on first use; with no arguments or no such key the position is 0.
     */
    private val position: Int by lazy {
        arguments?.getInt("KEY_POSITON_NATIVE_FULL") ?: 0
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?,
    ) = FragmentNativeFullScreenBinding.inflate(inflater, container, false)

    override val viewModel: NativeFullScreenViewModel by viewModels()

    override fun onAttach(context: Context) {
        super.onAttach(context)
        // If the host does not implement IntroductionListener, listener stays null and neither the
        // timer nor the close button navigates.
        if (context is IntroductionListener) {
            listener = context
        }
    }

    override fun onDetach() {
        super.onDetach()
        // Cleared so a timer firing after detach does nothing.
        listener = null
    }

    override fun onPause() {
        super.onPause()
        // Cancelling here keeps a paused page from navigating; onResume starts a fresh timer, so
        // the full ten seconds count again after each resume.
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
            delay(10 * 1000)
            listener?.let { (it as IntroductionActivity).goToPage(position) }
        }
        k4_2.f().i.enabled = true
    }

    private var job: Job? = null

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.skeletonLayout?.showSkeleton()
        val nativeFlow = k4_2.f().d().nativeAdFlow

        viewLifecycleOwner.lifecycleScope.launch {
            // Collection runs only while the view is at least STARTED and restarts from scratch
            // each time it returns to STARTED.
            viewLifecycleOwner.repeatOnLifecycle(Lifecycle.State.STARTED) {
                nativeFlow.collect(k_2(this@NativeFullScreenFragment, 2))
            }
        }

        binding?.imgClose?.setOnClick {
            listener?.let { (it as IntroductionActivity).goToPage(position) }
        }

    }
}
