/*
 * Shows a pull-to-refresh, endlessly paged grid of addons for one category, with native ads mixed
 * into the list. The category comes from the fragment arguments in onViewCreated, and pages are
 * requested from CategoryViewModel in three places: the first resume, scrolling near the end and
 * pull-to-refresh. The view model's addon flow is combined with the inherited native-ad flow, and
 * the merged list replaces the adapter contents on each emission. The page, requested and
 * isLoading fields are shared across these paths and are driven by the view model's LiveData
 * observers.
 */
package com.dradevik.pe.addons.mods.ui.main.home.category

import android.content.Intent
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import androidx.recyclerview.widget.RecyclerView
import androidx.recyclerview.widget.StaggeredGridLayoutManager
import androidx.swiperefreshlayout.widget.SwipeRefreshLayout
import addonslist.AddonsAdapter
import com.dradevik.pe.addons.mods.ui.base.ListNativeAdFragment
import com.dradevik.pe.addons.mods.R
import com.dradevik.pe.addons.mods.data.model.Addon
import com.dradevik.pe.addons.mods.data.model.CategoryType
import com.dradevik.pe.addons.mods.ui.guide.GuideActivity
import com.dradevik.pe.addons.mods.databinding.FragmentListAddonsBinding
import com.dradevik.pe.addons.mods.databinding.ProgressLayoutBinding
import kotlinx.coroutines.flow.combine
import app.ads.ViewFinder
import com.dradevik.pe.addons.mods.ui.detail.DetailActivity
import com.dradevik.pe.addons.mods.ui.review.ReviewActivity

class CategoryFragment : ListNativeAdFragment<CategoryViewModel, FragmentListAddonsBinding>() {
    override fun getAdStringId(): Int = R.string.ads_native_has_media_view_id
    private val viewModelLazy by viewModels<CategoryViewModel>()
    /**
     * Placeholder only; onViewCreated overwrites it from the arguments before any load can use it.
     */
    private var categoryType: CategoryType = CategoryType.ALL

    companion object {
        const val DEFAULT_INDEX = 0
        const val CATEGORY_KEY = "com.dradevik.pe.addons.mods.ui.main.home.category.CATEGORY_KEY"
    }

    /**
     * Lazy because requireContext only works once the fragment is attached; the first access
     * happens in onViewCreated or onResume.
     */
    private val adapter: AddonsAdapter by lazy {
        AddonsAdapter(
            requireContext(),
            ::onItemClick,
            ::onReviewClick,
            createViewModel()::toggleAddonFavorite
        )
    }

    /**
     * Zero-based page index: incremented for each load-more and reset to 0 on pull-to-refresh.
     */
    private var page = 0
    /**
     * Stops onResume from requesting the first page again; a message from the view model clears it
     * so the next resume retries if the list is still empty.
     */
    private var requested = false
    /**
     * Blocks further load-more requests while true; both the refreshing and loadingMore observers
     * write it, so the latest emission of either wins.
     */
    private var isLoading = false
    override fun createBinding(layoutInflater: LayoutInflater, root: ViewGroup?): FragmentListAddonsBinding {
        val view = layoutInflater.inflate(R.layout.fragment_list_addons, null, false)
        // Tracks the id of the first required child view that is missing
        var missingId = R.id.progress
        // Lookups are nested in the same order that missingId is advanced, so the exception names
        // the first view found absent.
        val progressView = ViewFinder.findChildViewById<View>(R.id.progress, view)
        if (progressView != null) {
            val progress = ProgressLayoutBinding.bind(progressView)
            missingId = R.id.progressBar
            if ((ViewFinder.findChildViewById(R.id.progressBar, view) as ProgressBar?) != null) {
                missingId = R.id.rlLoading
                val rlLoading = ViewFinder.findChildViewById(R.id.rlLoading, view) as RelativeLayout?
                if (rlLoading != null) {
                    missingId = R.id.rvAddons
                    val rvAddons = ViewFinder.findChildViewById(R.id.rvAddons, view) as RecyclerView?
                    if (rvAddons != null) {
                        missingId = R.id.swipeLayout
                        val swipeLayout = ViewFinder.findChildViewById(R.id.swipeLayout, view) as SwipeRefreshLayout?
                        if (swipeLayout != null) {
                            // Only reached when all five required views exist.
                            return FragmentListAddonsBinding.bind(view as ConstraintLayout)
                        }
                    }
                }
            }
        }
        // Turns the numeric id into its resource name for the exception message.
        val resourceName = view.resources.getResourceName(missingId)
        throw NullPointerException("Missing required view with ID: " + resourceName)
    }

    override fun onResume() {
        super.onResume()
        // Loads only if no request is pending and nothing is shown yet, so returning to the
        // fragment keeps the loaded pages.
        if (!requested && adapter.currentList.isEmpty()) {
            createViewModel().loadAddons(categoryType, page)
            requested = true
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)
        // CATEGORY_KEY must be present in the arguments; if it is missing, either branch throws.
        categoryType = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            arguments?.getSerializable(CATEGORY_KEY, CategoryType::class.java)!!
        } else {
            @Suppress("DEPRECATION")
            arguments?.getSerializable(CATEGORY_KEY) as CategoryType
        }
        binding?.apply {
            rvAddons.run {
                setHasFixedSize(true)
                adapter = this@CategoryFragment.adapter
            }

            swipeLayout.setOnRefreshListener(::refreshDataListener)

            /*Load more when user scroll down*/
            rvAddons.addOnScrollListener(object : RecyclerView.OnScrollListener() {
                override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
                    // The last-item check needs a StaggeredGridLayoutManager; with any other
                    // manager the array stays {0, 0}.
                    val staggeredLayoutManager = binding?.rvAddons?.layoutManager as? StaggeredGridLayoutManager
                    val lastVisibleItemPositions = IntArray(2)
                    staggeredLayoutManager?.findLastVisibleItemPositions(lastVisibleItemPositions)
                    val lastVisibleItemPosition = getLastVisibleItem(lastVisibleItemPositions)
                    // Example: last visible positions {7, 8} with 9 items gives 8 >= 8, so page
                    // goes from, say, 1 to 2 and page 2 is requested.
                    if (!isLoading && lastVisibleItemPosition >= adapter.currentList.size - 1) {
                        isLoading = true
                        page++
                        createViewModel().loadAddons(categoryType, page)
                    }
                }
            })
        }
        // Local liveData
        createViewModel().localAddonsFlow.combine(nativeAdsFlow) { list, nativeAdsList ->
            ViewFinder.mergeAds(list, nativeAdsList, 4, 4, 5)
        }.asLiveData().observe(viewLifecycleOwner) {
            // it holds every page loaded, so it replaces the list shown
            adapter.submitAddons(it)
        }

        createViewModel().refreshing.observe(viewLifecycleOwner) {
            isLoading = it
            binding?.progress?.apply {
                root.visibility = if (it) View.VISIBLE else View.GONE
            }
        }

        createViewModel().loadingMore.observe(viewLifecycleOwner) {
            isLoading = it
            binding?.rlLoading?.visibility = if (it) View.VISIBLE else View.GONE
        }

        createViewModel().messageLiveData.observe(viewLifecycleOwner) {
            requested = false
        }
        // The swipe spinner is always cleared here, and swiping is disabled while a load is
        // running.
        createViewModel().loading.observe(viewLifecycleOwner) { loading ->
            binding?.swipeLayout?.apply {
                isRefreshing = false
                isEnabled = !loading
            }
        }
    }


    /**
     * Returns the single instance held by viewModels, so every call shares the same view model
     * state.
     */
    override fun createViewModel(): CategoryViewModel = viewModelLazy

    private fun onItemClick(addon: Addon) {
        // Premium users open the detail screen directly; other users see an interstitial first and
        // then the guide screen.
        if (createViewModel().isPremium()) {
            val intent = Intent(context, DetailActivity::class.java)
            intent.putExtra("DETAIL_KEY", addon)
            startActivity(intent)
        } else {
            showInterstitial {
                val intent = Intent(context, GuideActivity::class.java)
                intent.putExtra("DETAIL_KEY", addon)
                intent.putExtra("is_from_addon", true)
                // Passes null when the addon has no images.
                intent.putExtra("image_url", addon.images.firstOrNull()?.url)
                startActivity(intent)
            }
        }
    }


    private fun onReviewClick(addon: Addon) {
        // The review screen opens only from the interstitial callback and receives just the addon
        // id.
        showInterstitial {
            val intent = Intent(context, ReviewActivity::class.java).apply {
                putExtra("com.dradevik.pe.addons.mods.ui.review.ID_KEY", addon.id)
            }
            startActivity(intent)
        }
    }

    private fun refreshDataListener() {
        // Pull-to-refresh reloads the list from its first page.
        page = 0
        createViewModel().loadAddons(categoryType, page)
    }

    private fun getLastVisibleItem(lastVisibleItemPositions: IntArray): Int {
        // Falls back to 0 only for an empty array; the two-slot array from onScrolled always
        // yields its larger entry.
        return lastVisibleItemPositions.maxOrNull() ?: 0
    }
}
