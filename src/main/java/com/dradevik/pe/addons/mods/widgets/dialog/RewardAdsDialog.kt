/*
 * A full-screen dialog fragment that offers two choices, each running a callback the caller sets
 * and then closing, plus a close icon that only closes. show adds it through a fragment
 * transaction, onCreateView checks the layout and creates the binding, and onViewCreated wires the
 * clicks through that binding. The callbacks are read at click time, so callers can assign them
 * any time before the user taps.
 */
package com.dradevik.pe.addons.mods.widgets.dialog

import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.DialogFragment
import androidx.fragment.app.FragmentManager

import app.ads.ViewFinder

import com.dradevik.pe.addons.mods.R

import com.dradevik.pe.addons.mods.databinding.DialogRewardAdsBinding

import com.dradevik.pe.addons.mods.extensions.setSafeClickListener

class RewardAdsDialog : DialogFragment() {

    /**
     * Assigned only in onCreateView; reading it earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var binding: DialogRewardAdsBinding
    /**
     * When left null, the click still dismisses the dialog.
     */
    var onPremiumClick: (() -> Unit)? = null
    var onWatchVideoClick: (() -> Unit)? = null

    // Marks the dialog as shown through its private flags, then adds it allowing state loss
    override fun show(manager: FragmentManager, tag: String?) {
        val dismissedField = DialogFragment::class.java.getDeclaredField("mDismissed")
        dismissedField.isAccessible = true
        dismissedField.setBoolean(this, false)

        val shownByMeField = DialogFragment::class.java.getDeclaredField("mShownByMe")
        shownByMeField.isAccessible = true
        shownByMeField.setBoolean(this, true)

        val transaction = manager.beginTransaction()
        // Added with no container, so it shows only as a dialog window; allowing state loss lets
        // the commit go through even after the manager saved its state.
        transaction.add(this, "RewardAdsDialog")
        transaction.commitAllowingStateLoss()
    }

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val view = inflater.inflate(R.layout.dialog_reward_ads, container, false)
        // Looks up each required child, remembering which one was missing
        var missingId = R.id.ivClose
        // The checks are nested, so missingId names the first absent view: with ivClose and
        // llPremium present but llWatchVideo absent, it ends as llWatchVideo.
        val ivClose = ViewFinder.findChildViewById(R.id.ivClose, view) as ImageView?
        if (ivClose != null) {
            missingId = R.id.llPremium
            val llPremium = ViewFinder.findChildViewById(R.id.llPremium, view) as LinearLayout?
            if (llPremium != null) {
                missingId = R.id.llWatchVideo
                val llWatchVideo = ViewFinder.findChildViewById(R.id.llWatchVideo, view) as LinearLayout?
                if (llWatchVideo != null) {
                    missingId = R.id.tvPremium
                    val tvPremium = ViewFinder.findChildViewById(R.id.tvPremium, view) as TextView?
                    if (tvPremium != null) {
                        // The cast needs the layout root to be a ConstraintLayout.
                        binding = DialogRewardAdsBinding.bind(view as ConstraintLayout)
                        return binding.root
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onStart() {
        super.onStart()
        // Transparent background lets the layout draw its own backdrop across the whole screen.
        dialog?.window?.apply {
            setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT)
            setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
        }
        // Neither outside taps nor back close it, so only the three views can.
        dialog?.setCanceledOnTouchOutside(false)
        dialog?.setCancelable(false)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding.llPremium.setSafeClickListener {
            onPremiumClick?.invoke()
            // Dismisses only while the fragment is still added to its manager.
            if (isAdded) dismiss()
        }
        binding.llWatchVideo.setSafeClickListener {
            onWatchVideoClick?.invoke()
            if (isAdded) dismiss()
        }
        binding.ivClose.setSafeClickListener {
            if (isAdded) dismiss()
        }
    }
}
