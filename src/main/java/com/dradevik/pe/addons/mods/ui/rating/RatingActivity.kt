/*
 * Shows a five-star rating screen with a comment field and Back, Share, Cancel and Send controls.
 * createBinding checks that each required child view exists before binding the layout, and
 * onCreate then wires the click handlers. Tapping a star goes through updateStars, which stores
 * the count in selectedStars and redraws the icons. Send checks that a star is chosen and the
 * comment is not empty, shows the progress overlay, and then posts a SendRatingRunnable on the
 * main looper after 1000 ms.
 */
package com.dradevik.pe.addons.mods.ui.rating

import android.os.Bundle
import android.os.Handler
import android.os.Looper
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewbinding.ViewBinding
import com.dradevik.pe.addons.mods.R
import com.dradevik.pe.addons.mods.extensions.showErrorToast
import com.dradevik.pe.addons.mods.ui.base.BaseActivity
import viewext.applySystemBarInsets
import com.dradevik.pe.addons.mods.extensions.setSafeClickListener
import app.ads.ViewFinder
import rating.RatingClickListener
import rating.SendRatingRunnable
import com.dradevik.pe.addons.mods.databinding.ActivityRateBinding
import com.dradevik.pe.addons.mods.databinding.ProgressBinding

/**
 * Hooks into BaseActivity by supplying the binding through createBinding and the view model
 * through getViewModel.
 */
class RatingActivity : BaseActivity<ActivityRateBinding, RatingViewModel>() {

    // Number of stars chosen (1-5); 0 means nothing selected yet
    var selectedStars = DEFAULT_RATING

    private val ratingViewModel: RatingViewModel by viewModels()

    override fun getViewModel() = ratingViewModel

    /**
     * Star views in left-to-right order, so a list index matches the index given to updateStars;
     * if binding is null on first access, the lazy value stays null and star icons are never
     * redrawn.
     */
    private val ratingIcons by lazy {
        binding?.run {
            listOf(imgStar1, imgStar2, imgStar3, imgStar4, imgStar5)
        }
    }

    /**
     * Looks up views in a fixed order and sets missingId before each lookup; the first lookup that
     * returns null leaves run early, so the exception names that view, for example edtComment when
     * it is absent.
     */
    override fun createBinding(inflater: LayoutInflater): ActivityRateBinding {
        val view = inflater.inflate(R.layout.activity_rate, null, false)
        // Id of the view that is checked last, reported if it is missing
        var missingId = R.id.clToolbar
        // A return inside this block leaves createBinding with the binding, while return@run only
        // exits the block and falls through to the throw.
        run {
            ViewFinder.findChildViewById(R.id.clToolbar, view) as ConstraintLayout? ?: return@run
            missingId = R.id.edtComment
            val edtComment = ViewFinder.findChildViewById(R.id.edtComment, view) as EditText? ?: return@run
            missingId = R.id.imgBack
            val imgBack = ViewFinder.findChildViewById(R.id.imgBack, view) as ImageView? ?: return@run
            missingId = R.id.imgShare
            val imgShare = ViewFinder.findChildViewById(R.id.imgShare, view) as ImageView? ?: return@run
            missingId = R.id.imgStar1
            val imgStar1 = ViewFinder.findChildViewById(R.id.imgStar1, view) as ImageView? ?: return@run
            missingId = R.id.imgStar2
            val imgStar2 = ViewFinder.findChildViewById(R.id.imgStar2, view) as ImageView? ?: return@run
            missingId = R.id.imgStar3
            val imgStar3 = ViewFinder.findChildViewById(R.id.imgStar3, view) as ImageView? ?: return@run
            missingId = R.id.imgStar4
            val imgStar4 = ViewFinder.findChildViewById(R.id.imgStar4, view) as ImageView? ?: return@run
            missingId = R.id.imgStar5
            val imgStar5 = ViewFinder.findChildViewById(R.id.imgStar5, view) as ImageView? ?: return@run
            missingId = R.id.progress
            val progressView = ViewFinder.findChildViewById<View>(R.id.progress, view) ?: return@run
            val progress = ProgressBinding.bind(progressView)
            missingId = R.id.tvCancel
            val tvCancel = ViewFinder.findChildViewById(R.id.tvCancel, view) as TextView? ?: return@run
            missingId = R.id.tvSend
            val tvSend = ViewFinder.findChildViewById(R.id.tvSend, view) as TextView? ?: return@run
            missingId = R.id.tvTitle
            ViewFinder.findChildViewById(R.id.tvTitle, view) as TextView? ?: return@run
            // Reached only when every lookup above found its view.
            return ActivityRateBinding.bind(view)
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        binding?.apply {
            root.applySystemBarInsets(true)
            // The three buttons share one listener type and are told apart only by the index
            // passed in.
            imgBack.setOnClickListener(RatingClickListener(this@RatingActivity, 0))
            imgShare.setOnClickListener(RatingClickListener(this@RatingActivity, 1))
            tvCancel.setOnClickListener(RatingClickListener(this@RatingActivity, 2))
            // Star listeners pass zero-based indexes, and updateStars turns them into counts from
            // 1 to 5.
            imgStar1.setOnClickListener { updateStars(0) }
            imgStar2.setOnClickListener { updateStars(1) }
            imgStar3.setOnClickListener { updateStars(2) }
            imgStar4.setOnClickListener { updateStars(3) }
            imgStar5.setOnClickListener { updateStars(4) }
            tvSend.setSafeClickListener {
                // The star check runs first, so a missing star is reported even when the comment
                // is also empty.
                if (selectedStars == DEFAULT_RATING) {
                    showErrorToast(getString(R.string.please_select_star))
                } else if (edtComment.text.isEmpty()) {
                    showErrorToast(getString(R.string.please_type_your_comment))
                } else {
                    // The overlay is shown before the delay, so it stays visible during the 1000
                    // ms before the runnable runs.
                    setProgressVisible(true)
                    Handler(Looper.getMainLooper()).postDelayed(SendRatingRunnable(this@RatingActivity, this@apply), 1000)
                }
            }
        }
    }

    /**
     * Example: updateStars(2) sets selectedStars to 3, fills icons 0 to 2 and resets icons 3 and
     * 4. If binding is null, nothing changes and the result is null.
     */
    fun updateStars(index: Int): Unit? = binding?.let {
        selectedStars = index + 1
        ratingIcons?.forEachIndexed { iconIndex, imageView ->
            if (iconIndex <= index) {
                imageView.setImageResource(R.drawable.ic_star_large)
            } else {
                imageView.setImageResource(R.drawable.ic_star_large_default)
            }
        }
    }

    companion object {
        const val DEFAULT_RATING = 0

        @JvmStatic
        fun RatingActivity.setProgressVisible(value: Boolean) {
            binding?.apply {
                progress.root.visibility = if (value) View.VISIBLE else View.GONE
            }
        }
    }

}
