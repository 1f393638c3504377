/*
 * Shows the user's favorite addons in a list with native ads mixed in, and opens the detail, guide
 * or review screen when an item is tapped. The view model's favorites flow is combined with
 * nativeAdsFlow, merged through ViewFinder.mergeAds, and submitted to the adapter. The purchase
 * flow controls the ad slots: buyers see neither slot. An AdConfig flag decides whether the top or
 * the bottom slot is used. createBinding must find four child views, or it throws before any
 * binding exists.
 */
package com.dradevik.pe.addons.mods.ui.main.favorites

import adconfig.AdConfig
import addonslist.AddonsAdapter
import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.RecyclerView
import com.dradevik.pe.addons.mods.ui.base.ListNativeAdFragment
import com.dradevik.pe.addons.mods.R
import com.dradevik.pe.addons.mods.data.model.Addon
import com.dradevik.pe.addons.mods.ui.guide.GuideActivity
import com.dradevik.pe.addons.mods.ui.main.home.category.CategoryFragment
import com.dradevik.pe.addons.mods.databinding.FragmentFavoritesBinding
import fxc.dev.fox_ads.nativeAd.view.ViewNativeAd
import kotlinx.coroutines.flow.combine
import app.ads.ViewFinder
import com.dradevik.pe.addons.mods.ui.detail.DetailActivity
import com.dradevik.pe.addons.mods.ui.review.ReviewActivity

class FavoritesFragment :
    ListNativeAdFragment<FavoritesViewModel, FragmentFavoritesBinding>() {
    private val viewModel: FavoritesViewModel by viewModels()

    override fun createViewModel(): FavoritesViewModel = viewModel

    /**
     * Lazy, so requireContext runs only on first use in onViewCreated, once the fragment is
     * attached. The same adapter instance is then reused if the view is recreated.
     */
    private val addonAdapter by lazy {
        AddonsAdapter(
            requireContext(),
            ::onItemClick,
            ::onReviewClick,
            viewModel::toggleAddonFavorite
        )
    }
    /**
     * Read once per fragment instance, so the choice between top and bottom slot stays fixed for
     * the fragment's lifetime.
     */
    private val isNativeTop by lazy { AdConfig.instance.isShowFavoriteNativeTop() }

    /**
     * Read from the binding each time, so a recreated view's slot is the one filled; null while
     * there is no view, and ad loading is skipped.
     */
    private val nativeAdView get() = if (isNativeTop) binding?.viewNativeAdTop else binding?.viewNativeAdBottom
    override fun getAdStringId(): Int {
        return R.string.ads_native_has_media_view_id
    }

    override fun createBinding(
        inflater: LayoutInflater,
        container: ViewGroup?
    ): FragmentFavoritesBinding {
        val view = inflater.inflate(R.layout.fragment_favorites, null, false)
        // Tracks the child view being looked up so a missing one can be reported
        var missingId = R.id.rvAddons
        // The lookups run in a fixed order, and missingId is advanced just before each one, so the
        // exception names the first view not found. For example, if rvAddons exists but tvEmpty
        // does not, the message names tvEmpty.
        val rvAddons = ViewFinder.findChildViewById<RecyclerView>(R.id.rvAddons, view)
        if (rvAddons != null) {
            missingId = R.id.tvEmpty
            val tvEmpty = ViewFinder.findChildViewById<TextView>(R.id.tvEmpty, view)
            if (tvEmpty != null) {
                missingId = R.id.viewNativeAdBottom
                val viewNativeAdBottom = ViewFinder.findChildViewById<ViewNativeAd>(R.id.viewNativeAdBottom, view)
                if (viewNativeAdBottom != null) {
                    missingId = R.id.viewNativeAdTop
                    val viewNativeAdTop = ViewFinder.findChildViewById<ViewNativeAd>(R.id.viewNativeAdTop, view)
                    if (viewNativeAdTop != null) {
                        // The cast requires the layout root to be a ConstraintLayout; any other
                        // root type fails here with ClassCastException.
                        return FragmentFavoritesBinding.bind(
                            view as ConstraintLayout,
                        )
                    }
                }
            }
        }
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: $resourceName")
    }

    override fun onLayoutReady() {
        // Does nothing while there is no binding. The ad id used here is the no-media one, not the
        // value getAdStringId returns.
        nativeAdView?.let { populateNativeAd(it, R.string.ads_native_no_media_view_id) }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        binding?.rvAddons?.run {
            setHasFixedSize(true)
            adapter = addonAdapter
        }
        // An emission from either flow re-merges the latest favorites with the latest ads. The
        // list therefore refreshes both on a favorite toggle and when new ads arrive.
        viewModel.favoriteAddons.combine(nativeAdsFlow) { addons, ads -> ViewFinder.mergeAds(addons, ads, 2, 2, 5) }
            .asLiveData()
            .observe(viewLifecycleOwner) { addons ->
                binding?.tvEmpty?.isVisible = addons.isEmpty()
                addonAdapter.submitAddons(addons)
            }

        // When not purchased, exactly one slot is visible, chosen by isNativeTop. Once purchased,
        // both slots are hidden.
        viewModel.hasPurchasedFlow.asLiveData().observe(viewLifecycleOwner) { isPurchased ->
            binding?.viewNativeAdTop?.isVisible = !isPurchased && isNativeTop
            binding?.viewNativeAdBottom?.isVisible = !isPurchased && !isNativeTop
        }
    }

    private fun onItemClick(addon: Addon) {
        when {
            // Premium users open the detail screen directly with no interstitial. Everyone else
            // sees an interstitial first and then the guide screen.
            viewModel.isPremium -> startActivity(
                Intent(
                    context,
                    DetailActivity::class.java
                ).apply {
                    putExtra("DETAIL_KEY", addon)
                })

            else -> {
                showInterstitial {
                    startActivity(
                        Intent(
                            context,
                            GuideActivity::class.java
                        ).apply {
                            putExtra("DETAIL_KEY", addon)
                            putExtra("is_from_addon", true)
                            // Passes the first image's url, or null when the addon has no images.
                            putExtra("image_url", addon.images.firstOrNull()?.url)
                        })
                }
            }
        }
    }

    private fun onReviewClick(addon: Addon) {
        showInterstitial {
            startActivity(Intent(context, ReviewActivity::class.java).apply {
                // Only the addon's id is passed here, while the detail and guide screens receive
                // the whole Addon.
                putExtra("com.dradevik.pe.addons.mods.ui.review.ID_KEY", addon.id)
            })
        }
    }
}
