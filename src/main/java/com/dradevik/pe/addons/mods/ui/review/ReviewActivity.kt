/*
 * Shows the reviews for one addon, whose id is read from the launching intent. The view model's
 * review list and the inherited native-ad flow are combined, interleaved by mergeAds, and
 * submitted to a ReviewAdapter. Reviews load once when the activity is created and again on each
 * swipe-to-refresh. While a load runs, the view model's loading flag disables the swipe layout.
 */
package com.dradevik.pe.addons.mods.ui.review

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.viewModels
import androidx.lifecycle.asLiveData
import com.dradevik.pe.addons.mods.R
import adconfig.AdConfig.instance as AdConfig
import app.ads.ViewFinder.mergeAds
import com.google.android.gms.ads.nativead.NativeAd
import com.dradevik.pe.addons.mods.databinding.ActivityReviewBinding
import com.dradevik.pe.addons.mods.ui.base.BaseActivity
import com.dradevik.pe.addons.mods.ui.base.ListNativeAdActivity
import review.adapter.ReviewAdapter
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

class ReviewActivity : ListNativeAdActivity<ActivityReviewBinding, ReviewViewModel>() {

    // Native ad unit id resource, chosen by whether the native ad shows a media view
    val nativeAdStringId = if (AdConfig.isShowReviewListHasMediaViewNative) {
        R.string.ads_native_has_media_view_id
    } else {
        R.string.ads_native_no_media_view_id
    }
    private val viewModelProvider by viewModels<ReviewViewModel>()
    /**
     * Uses the same config flag as nativeAdStringId, so the adapter's ad layout matches the ad
     * unit that gets requested.
     */
    private val adapter by lazy { ReviewAdapter(this, AdConfig.isShowReviewListHasMediaViewNative) }
    private val addonId by lazy {
        intent.getStringExtra("com.dradevik.pe.addons.mods.ui.review.ID_KEY").orEmpty().let {
            // Placeholder addons fall back to a fixed addon id
            if (it.startsWith("fake_")) "614f2852f4c6ed8b7a8f0b2c"
            else it
        }
    }

    override fun createBinding(inflater: LayoutInflater) = ActivityReviewBinding.inflate(layoutInflater)

    override fun getAdStringId() = nativeAdStringId

    /** The list's native ads (none while premium). */
    @Suppress("UNCHECKED_CAST")
    private val sharedFlow get() = getNativeAdsFlow() as Flow<List<NativeAd>>

    override fun getViewModel() = viewModelProvider

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)


        binding?.apply {
            // finish() does not return from onCreate, so the setup below still runs for an empty
            // id.
            if (addonId.isEmpty()) finish()

            rvReview.apply {
                setHasFixedSize(true)
                adapter = this@ReviewActivity.adapter
            }
        }

        binding?.apply {
            imgBack.setOnClickListener {
                finish()
            }
            swipeLayout.setOnRefreshListener {
                // The spinner is cleared at once; the loading observer below blocks repeat
                // refreshes instead.
                swipeLayout.isRefreshing = false
                getViewModel().getReviews(addonId)
            }
        }

        getViewModel().loadingLiveData.observe(this) {
            binding?.swipeLayout?.isEnabled = !it
        }

        // combine emits only after both flows have emitted once. The reviews StateFlow emits its
        // empty initial list at once, so the list stays empty until the ad flow emits. After that,
        // every new review list or ad list triggers a re-merge.
        combine(
            getViewModel().reviews,
            sharedFlow
        ) { reviews, ads ->
            mergeAds(reviews, ads, 2, 6, 5)
        }.asLiveData().observe(this) {
            adapter.submitList(it)
        }

        // Initial load; later loads come only from swipe-to-refresh.
        getViewModel().getReviews(addonId)
    }

    companion object {
        const val NO_POSITION = 0
    }

}
