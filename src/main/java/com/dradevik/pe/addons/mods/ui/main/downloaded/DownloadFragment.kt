/*
 * Shows the user's downloaded addons in a list mixed with native ads and lets them delete the ones
 * they select. The view model's downloadedAddons flow is combined with nativeAdsFlow and merged
 * through ViewFinder.mergeAds. Each merged list goes to the adapter and also sets the empty label
 * and the delete button's position. Tapping an item opens DetailActivity at once when isPremium is
 * set, or otherwise shows an interstitial and then opens GuideActivity. Deletion also runs only
 * after an interstitial.
 */
package com.dradevik.pe.addons.mods.ui.main.downloaded

import android.content.Intent
import android.content.res.Resources
import android.os.Bundle
import android.transition.ChangeBounds
import android.transition.TransitionManager
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.animation.AnticipateOvershootInterpolator
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.RecyclerView
import com.dradevik.pe.addons.mods.R
import com.dradevik.pe.addons.mods.data.model.Addon
import com.dradevik.pe.addons.mods.ui.main.home.category.CategoryFragment
import com.dradevik.pe.addons.mods.ui.guide.GuideActivity
import com.dradevik.pe.addons.mods.extensions.setSafeClickListener
import viewext.setTopMargin
import com.dradevik.pe.addons.mods.ui.base.ListNativeAdFragment
import kotlinx.coroutines.flow.combine
import app.ads.ValueItem
import app.ads.ViewFinder
import app.ads.ViewFinder.findChildViewById
import com.dradevik.pe.addons.mods.ui.main.downloaded.adapter.DownloadedAddonsAdapter
import com.dradevik.pe.addons.mods.databinding.FragmentDownloadBinding
import com.dradevik.pe.addons.mods.ui.detail.DetailActivity

class DownloadFragment : ListNativeAdFragment<DownloadViewModel, FragmentDownloadBinding>() {
    override fun getAdStringId() = R.string.ads_native_has_media_view_id

    /**
     * There is one fragment-scoped instance, and createViewModel returns it, so the base class and
     * this fragment share the same state.
     */
    private val viewModel: DownloadViewModel by viewModels()

    override fun createViewModel(): DownloadViewModel = viewModel

    private val mAdapter by lazy {
        // Item taps go to onItemClick, while selection changes go straight to the view model,
        // which later emits an updated list.
        DownloadedAddonsAdapter(::onItemClick, viewModel::toggleSelected)
    }

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentDownloadBinding {
        // The view is inflated without a parent. Each required child is then checked in order, and
        // missingId follows the last lookup so the exception names the first missing view. For
        // example, if rvAddons is found but tvDelete is not, the message names tvDelete. The root
        // must be a ConstraintLayout for the cast to succeed.
        val view = inflater.inflate(R.layout.fragment_download, null, false)
        // Id of the view that could not be found, used for the error message
        var missingId = R.id.rvAddons
        val rvAddons = findChildViewById(R.id.rvAddons, view) as RecyclerView?
        if (rvAddons != null) {
            missingId = R.id.tvDelete
            val tvDelete = findChildViewById(R.id.tvDelete, view) as TextView?
            if (tvDelete != null) {
                missingId = R.id.tvEmpty
                val tvEmpty = findChildViewById(R.id.tvEmpty, view) as TextView?
                if (tvEmpty != null) {
                    return FragmentDownloadBinding.bind(view as ConstraintLayout)
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.apply {
            rvAddons.apply {
                setHasFixedSize(true)
                // setHasFixedSize tells the RecyclerView that adapter changes will not resize it.
                adapter = mAdapter
            }
        }

        binding?.tvDelete?.setSafeClickListener {
            // deleteDownload runs only inside the interstitial callback.
            showInterstitial { viewModel.deleteDownload() }
        }

        // Merge the downloaded addons with the items of the second flow
        viewModel.downloadedAddons.combine(nativeAdsFlow) { addons, ads ->
            ViewFinder.mergeAds(addons, ads, 2, 2, 5)
        }.asLiveData().observe(viewLifecycleOwner) {
            // An emission from either flow produces a new merged list. Observing with
            // viewLifecycleOwner stops updates once the view is destroyed.
            mAdapter.submitList(it)
            binding?.apply {
                // Ad entries count as well, so the empty label shows only when the merged list has
                // no entries at all.
                tvEmpty.visibility = if (it.isEmpty()) View.VISIBLE else View.GONE
                // Only ValueItem entries that wrap an Addon are checked. A list holding only ads
                // therefore counts as having nothing selected.
                val noneSelected = it.mapNotNull { if (it is ValueItem) it.item as? Addon else null }
                    .filter { it.isSelected }.isEmpty()
                if (noneSelected) {
                    // Nothing selected: move the delete button below the bottom edge
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(root)
                    constraintSet.clear(tvDelete.id, ConstraintSet.BOTTOM)
                    // Anchoring the button's top to the parent's bottom places it just outside the
                    // visible area.
                    constraintSet.connect(tvDelete.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                    val transition = ChangeBounds()
                    transition.interpolator = AnticipateOvershootInterpolator(1.0f)
                    transition.duration = 300
                    // beginDelayedTransition must come before applyTo so that the constraint
                    // change animates with ChangeBounds over 300 ms.
                    TransitionManager.beginDelayedTransition(root, transition)
                    constraintSet.applyTo(root)
                    root.setConstraintSet(null)
                    root.requestLayout()
                    // 24 dp is converted to pixels with the system display metrics. For example,
                    // at density 2.0 this gives 48 px. Both branches apply the same margin.
                    tvDelete.setTopMargin(
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, Resources.getSystem().displayMetrics).toInt()
                    )
                } else {
                    // Something selected: pin the delete button to the bottom edge
                    val constraintSet = ConstraintSet()
                    constraintSet.clone(root)
                    // TOP is cleared first to remove the hidden-state anchor, so the button ends
                    // up tied to the bottom edge only.
                    constraintSet.clear(tvDelete.id, ConstraintSet.TOP)
                    constraintSet.connect(tvDelete.id, ConstraintSet.BOTTOM, ConstraintSet.PARENT_ID, ConstraintSet.BOTTOM)
                    val transition = ChangeBounds()
                    transition.interpolator = AnticipateOvershootInterpolator(1.0f)
                    transition.duration = 300
                    TransitionManager.beginDelayedTransition(root, transition)
                    constraintSet.applyTo(root)
                    root.setConstraintSet(null)
                    root.requestLayout()
                    tvDelete.setTopMargin(
                        TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 24f, Resources.getSystem().displayMetrics).toInt()
                    )
                }
            }
        }
    }

    private fun onItemClick(addon: Addon) {
        if (viewModel.isPremium) {
            Intent(context, DetailActivity::class.java).apply {
                // Passing an Addon through putExtra requires Addon to be Parcelable or
                // Serializable.
                putExtra("DETAIL_KEY", addon)
            }.also {
                startActivity(it)
            }
        } else {
            showInterstitial {
                Intent(context, GuideActivity::class.java).apply {
                    putExtra("DETAIL_KEY", addon)
                    putExtra("is_from_addon", true)
                    // firstOrNull returns null when the addon has no images, and in that case the
                    // image_url extra is null.
                    val tmpImage = addon.images.firstOrNull()?.url
                    putExtra("image_url", tmpImage)
                }.also { startActivity(it) }
            }
        }
    }
}
