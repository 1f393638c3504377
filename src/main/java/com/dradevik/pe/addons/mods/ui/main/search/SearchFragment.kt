/*
 * Runs an addon search screen with a search box, a category radio filter, a panel of recent
 * queries and a results list with native ads mixed in. createBinding checks the inflated layout
 * and binds it, and onViewCreated then sets up the adapters and listeners and observes the view
 * model's flows. The public fields and showingRecent are state shared with SearchQueryListener and
 * CategoryRadioListener, which get both the binding and this fragment. Opening an item, a review,
 * a recent query or removing a query all run inside showInterstitial, except item opens for
 * premium users or ids starting with "fake_".
 */
package com.dradevik.pe.addons.mods.ui.main.search

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.ProgressBar
import android.widget.RadioButton
import android.widget.RadioGroup
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.lifecycle.lifecycleScope
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import addonslist.AddonsAdapter
import app.ads.ViewFinder
import app.search.ui.CategoryRadioListener
import com.dradevik.pe.addons.mods.ui.base.ListNativeAdFragment
import adconfig.AdConfig
import com.dradevik.pe.addons.mods.R
import com.dradevik.pe.addons.mods.data.model.Addon
import com.dradevik.pe.addons.mods.data.model.CategoryType
import com.dradevik.pe.addons.mods.data.model.QueryAddon
import com.dradevik.pe.addons.mods.ui.guide.GuideActivity
import com.dradevik.pe.addons.mods.ui.main.search.adapter.QueryAdapter
import com.dradevik.pe.addons.mods.ui.main.home.category.CategoryFragment
import com.dradevik.pe.addons.mods.widgets.SmartLinearLayoutManager
import fxc.dev.fox_ads.nativeAd.view.ViewNativeAd
import viewext.ViewExtensions
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.launch
import com.dradevik.pe.addons.mods.databinding.FragmentSearchBinding
import com.dradevik.pe.addons.mods.ui.detail.DetailActivity
import com.dradevik.pe.addons.mods.ui.review.ReviewActivity

class SearchFragment : ListNativeAdFragment<SearchViewModel, FragmentSearchBinding>() {

    companion object {
        /**
         * Starting value of page, which is passed to the adapter with every list update.
         */
        const val FIRST_PAGE: Int = 0
    }

    private val viewModel: SearchViewModel by viewModels()

    /**
     * Hands the base class the same instance that viewModels() creates lazily, so the base class
     * and this fragment work with one view model.
     */
    override fun createViewModel(): SearchViewModel = viewModel

    /**
     * This is a string resource id, not a view id. The base class gets it through getAdStringId,
     * while onLayoutReady uses the no-media id for its slot.
     */
    private val hasMediaViewId: Int
        get() = R.string.ads_native_has_media_view_id

    /**
     * Built lazily because requireContext only works once the fragment is attached. It is first
     * touched in onViewCreated. Favorite toggles go straight to the view model, and the other
     * callbacks stay in this fragment.
     */
    private val addonAdapter: AddonsAdapter by lazy {
        val v = this
        AddonsAdapter(
            v.requireContext(),
            v::onItemClick,
            v::onReviewClick,
            v.viewModel::toggleAddonFavorite,
            v::scrollToTop
        )
    }

    /**
     * Clicking a saved query runs it again, and the remove button deletes it through the view
     * model.
     */
    private val queryAdapter: QueryAdapter by lazy {
        val v = this
        QueryAdapter(
            v::onQueryClick,
            v::onRemoveQueryClick,
        )
    }

    // Read and set by the query and category listeners too.
    @JvmField var page = FIRST_PAGE
    @JvmField var category: CategoryType = CategoryType.ALL
    @JvmField var query: String = ""
    /**
     * scrollToTop clears this after one delayed scroll, so later updates don't move the list until
     * something sets it back to true.
     */
    @JvmField var shouldScrollToTop = true

    override fun createBinding(inflater: LayoutInflater, container: ViewGroup?): FragmentSearchBinding {
        // The container is not used, and the view is inflated without a parent.
        val view = inflater.inflate(R.layout.fragment_search, null, false)
        // Id of the view checked last, reported when a required view is missing
        var missingId = R.id.cslRecent
        run {
            val cslRecent = ViewFinder.findChildViewById(R.id.cslRecent, view) as ConstraintLayout? ?: return@run
            missingId = R.id.cslTop
            ViewFinder.findChildViewById(R.id.cslTop, view) as ConstraintLayout? ?: return@run
            // If the inflated root is not a ConstraintLayout, this cast throws ClassCastException
            // instead of the missing-view error.
            val root = view as ConstraintLayout
            missingId = R.id.imgFilter
            val imgFilter = ViewFinder.findChildViewById(R.id.imgFilter, view) as ImageView? ?: return@run
            missingId = R.id.llRv
            ViewFinder.findChildViewById(R.id.llRv, view) as ConstraintLayout? ?: return@run
            missingId = R.id.loadingAddon
            val loadingAddon = ViewFinder.findChildViewById(R.id.loadingAddon, view) as ProgressBar? ?: return@run
            missingId = R.id.progressBar
            ViewFinder.findChildViewById(R.id.progressBar, view) as ProgressBar? ?: return@run
            missingId = R.id.rbAll
            ViewFinder.findChildViewById(R.id.rbAll, view) as RadioButton? ?: return@run
            missingId = R.id.rbMcPack
            ViewFinder.findChildViewById(R.id.rbMcPack, view) as RadioButton? ?: return@run
            missingId = R.id.rbMcWorld
            ViewFinder.findChildViewById(R.id.rbMcWorld, view) as RadioButton? ?: return@run
            missingId = R.id.rgAddon
            val rgAddon = ViewFinder.findChildViewById(R.id.rgAddon, view) as RadioGroup? ?: return@run
            missingId = R.id.rlLoading
            val rlLoading = ViewFinder.findChildViewById(R.id.rlLoading, view) as RelativeLayout? ?: return@run
            missingId = R.id.rvAddons
            val rvAddons = ViewFinder.findChildViewById(R.id.rvAddons, view) as RecyclerView? ?: return@run
            missingId = R.id.rvRecent
            val rvRecent = ViewFinder.findChildViewById(R.id.rvRecent, view) as RecyclerView? ?: return@run
            missingId = R.id.searchView
            val searchView = ViewFinder.findChildViewById(R.id.searchView, view) as SearchView? ?: return@run
            missingId = R.id.swipeLayout
            val swipeLayout =
                ViewFinder.findChildViewById(R.id.swipeLayout, view) as SwipeRefreshLayout? ?: return@run
            missingId = R.id.tvEmpty
            val tvEmpty = ViewFinder.findChildViewById(R.id.tvEmpty, view) as TextView? ?: return@run
            missingId = R.id.tvRecent
            ViewFinder.findChildViewById(R.id.tvRecent, view) as TextView? ?: return@run
            missingId = R.id.viewNativeAdBottom
            val viewNativeAdBottom =
                ViewFinder.findChildViewById(R.id.viewNativeAdBottom, view) as ViewNativeAd? ?: return@run
            missingId = R.id.viewNativeAdTop
            val viewNativeAdTop =
                ViewFinder.findChildViewById(R.id.viewNativeAdTop, view) as ViewNativeAd? ?: return@run
            return FragmentSearchBinding.bind(
                root
            )
        }
        // Reached only when one of the lookups above returned null.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun onLayoutReady() {
        // Fills only the slot that nativeAdView picks, and does nothing while there is no binding.
        nativeAdView?.let { populateNativeAd(it, R.string.ads_native_no_media_view_id) }
    }

    /**
     * While true, the recent-queries panel replaces the results and the empty message stays
     * hidden.
     */
    @JvmField var showingRecent = true

    /**
     * Read from AdConfig once on first access, so later config changes don't move the slot for
     * this fragment instance.
     */
    private val isNativeTop: Boolean by lazy { AdConfig.instance.isShowSearchNativeTop() }

    /**
     * The slot chosen once per fragment instance from AdConfig, in the view the binding holds now
     * (a recreated view has its own).
     */
    private val nativeAdView: ViewNativeAd?
        get() = if (isNativeTop) binding?.viewNativeAdTop
        else binding?.viewNativeAdBottom

    override fun getAdStringId(): Int = hasMediaViewId

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        val v = this

        v.binding?.apply {
            ViewExtensions.applyEdgeToEdge(root, true)
            rvAddons.apply {
                setHasFixedSize(true)
                layoutManager = SmartLinearLayoutManager(context)
                adapter = v.addonAdapter
            }
            rvRecent.apply {
                setHasFixedSize(true)
                adapter = v.queryAdapter
            }
        }

        v.binding?.apply {
            // Shows or hides the category filter
            imgFilter.setOnClickListener {
                // Toggles between VISIBLE and GONE, so hidden radios take no space.
                rgAddon.visibility = if (rgAddon.visibility == View.VISIBLE) View.GONE else View.VISIBLE
            }
            // Runs the current query again
            swipeLayout.setOnRefreshListener {
                // Submitting the current text again goes through the query listener's submit path.
                // The loading observer stops the spinner.
                v.binding?.searchView?.let { it.setQuery(it.query, true) }
            }
            searchView.setOnQueryTextListener(SearchQueryListener(this, v))
            rgAddon.setOnCheckedChangeListener(CategoryRadioListener(this, v))
        }

        val localAddonsFlow = v.viewModel.localAddonsFlow

        val nativeAdsFlow = v.nativeAdsFlow

        // Mixes the native ads into the addon list
        localAddonsFlow.combine(nativeAdsFlow) { addons, nativeAds ->
            ViewFinder.mergeAds(addons, nativeAds, 2, 6, 5)
        }.asLiveData().observe(viewLifecycleOwner) { list ->
            v.addonAdapter.submitAddons(page, list)

            v.binding?.apply {
                // The empty message shows only for an empty list outside recent mode. For example,
                // showingRecent false and an empty list give tvEmpty VISIBLE, rvAddons VISIBLE and
                // cslRecent GONE.
                tvEmpty.visibility = if (list.isNotEmpty() || showingRecent) View.GONE else View.VISIBLE
                rvAddons.visibility = if (showingRecent) View.GONE else View.VISIBLE
                cslRecent.visibility = if (showingRecent) View.VISIBLE else View.GONE
            }
        }

        v.viewModel.recentQueries.asLiveData().observe(viewLifecycleOwner, v.queryAdapter::submitList)

        v.viewModel.firstPageLoading.observe(viewLifecycleOwner) { isLoading ->
            v.binding?.loadingAddon?.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        v.viewModel.nextPageLoading.observe(viewLifecycleOwner) { isLoading ->
            v.binding?.rlLoading?.visibility = if (isLoading) View.VISIBLE else View.GONE
        }

        // Every change stops the refresh spinner. Pull-to-refresh is also disabled while loading
        // is true, so a refresh can't start during a load.
        v.viewModel.loading.observe(viewLifecycleOwner) { isLoading ->
            v.binding?.swipeLayout?.apply {
                isRefreshing = false
                isEnabled = !isLoading
            }
        }

        // A purchase hides both ad slots. Otherwise only the slot chosen by isNativeTop is shown.
        v.viewModel.hasPurchasedFlow.asLiveData().observe(viewLifecycleOwner) { hasPurchased ->
            v.binding?.viewNativeAdTop?.visibility =
                if (!hasPurchased && isNativeTop) View.VISIBLE
                else View.GONE

            v.binding?.viewNativeAdBottom?.visibility =
                if (!hasPurchased && !isNativeTop) View.VISIBLE
                else View.GONE
        }
    }

    private fun onItemClick(addon: Addon) {
        val v = this
        v.binding?.searchView?.clearFocus()

        val isPremium = v.viewModel.isPremium
        val id = addon.id

        // Both branches pass the whole addon under "DETAIL_KEY". The guide also gets a flag and
        // the first image URL, which is null when the addon has no images.
        if (isPremium || id.startsWith("fake_")) {
            v.startActivity(Intent(v.context, DetailActivity::class.java).putExtra("DETAIL_KEY", addon))
        } else {
            v.showInterstitial {
                v.startActivity(
                    Intent(v.context, GuideActivity::class.java)
                        .putExtra("DETAIL_KEY", addon)
                        .putExtra("is_from_addon", true)
                        .putExtra("image_url", addon.images.firstOrNull()?.url)
                )
            }
        }
    }

    /**
     * The addon id is read inside the interstitial callback and sent under the review ID key.
     */
    private fun onReviewClick(addon: Addon) {
        binding?.searchView?.clearFocus()
        showInterstitial {
            val v = this
            val id = addon.id

            v.startActivity(
                Intent(
                    v.context, ReviewActivity::class.java
                ).putExtra("com.dradevik.pe.addons.mods.ui.review.ID_KEY", id)
            )
        }
    }

    /**
     * After the interstitial, the stored word is put into the search box and submitted, so the
     * search runs through the query listener like typed input.
     */
    private fun onQueryClick(query: QueryAddon) {
        val v = this
        v.showInterstitial {
            v.binding?.searchView?.apply {
                clearFocus()
                setQuery(query.word, true)
            }
        }
    }

    /**
     * The removal happens inside the interstitial callback, so the query stays until that callback
     * runs.
     */
    private fun onRemoveQueryClick(query: QueryAddon) {
        val v = this
        v.showInterstitial {
            v.binding?.searchView?.clearFocus()

            val model = v.viewModel
            model.removeQuery(query)
        }
    }

    /**
     * Waits 200 ms, then puts item 0 at the top with no offset. The flag is cleared only after the
     * delay, so each call within those 200 ms launches its own scroll.
     */
    private fun scrollToTop() {
        val v = this
        if (v.shouldScrollToTop) {
            v.lifecycleScope.launch {
                delay(200L)
                // The view may be gone by now: then there is nothing to scroll.
                (v.binding?.rvAddons?.layoutManager as? LinearLayoutManager)?.scrollToPositionWithOffset(
                    0,
                    0
                )
                v.shouldScrollToTop = false
            }
        }
    }
}
