/*
 * Shows one add-on received through the intent, with its stats, image banner, favorite state and
 * download list, and leads each chosen download through a review prompt, a premium check or
 * reward-ad dialog, and an install step. A download click goes to onItemClick, which requests the
 * review flow and hands ReviewRequestListener a callback into showRewardAds. showRewardAds stores
 * the item in downloadData; premium users go straight to continueWithItem, while others get
 * RewardAdsDialog. handleInstall checks whether the game is installed, and returning from the
 * store page re-runs it with the stored downloadData. One native ad slot, top or bottom, is picked
 * once from AdConfig and shared by onCreate, onLayoutReady and the purchase observer.
 */
package com.dradevik.pe.addons.mods.ui.detail

import adapters.ImageBannerAdapter
import adconfig.AdConfig
import android.content.ActivityNotFoundException
import android.content.Intent
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.os.Parcelable
import android.view.LayoutInflater
import android.view.View
import androidx.activity.addCallback
import androidx.activity.result.contract.ActivityResultContracts
import androidx.activity.viewModels
import androidx.lifecycle.asLiveData
import com.dradevik.pe.addons.mods.ui.base.BaseActivity
import com.google.android.play.core.review.ReviewManagerFactory
import com.dradevik.pe.addons.mods.R
import com.dradevik.pe.addons.mods.data.model.Addon
import com.dradevik.pe.addons.mods.data.model.DownloadData
import com.dradevik.pe.addons.mods.databinding.ActivityDetailBinding
import com.dradevik.pe.addons.mods.ui.detail.adapter.DownloadAdapter
import com.dradevik.pe.addons.mods.widgets.dialog.DownloadGameDialog
import com.dradevik.pe.addons.mods.widgets.dialog.ImportGameDialog
import com.dradevik.pe.addons.mods.widgets.dialog.RewardAdsDialog
import com.dradevik.pe.addons.mods.extensions.setSafeClickListener
import fxc.dev.fox_ads.nativeAd.view.LazyViewNativeAd
import kotlin.math.round
import kotlinx.coroutines.flow.map
import listeners.ReviewRequestListener

class DetailActivity : BaseActivity<ActivityDetailBinding, DetailViewModel>() {

    private val detailViewModel: DetailViewModel by viewModels()
    /**
     * Read once and cached, so onCreate and the purchase observer always agree on which of the two
     * slots is used.
     */
    private val isNativeTop: Boolean by lazy { AdConfig.instance.isShowDetailNativeTop() }
    private val isFromDeepLink: Boolean by lazy { intent.getBooleanExtra("IS_FROM_DEEP_LINK", false) }
    private val imageBannerAdapter: ImageBannerAdapter by lazy { ImageBannerAdapter() }
    private val importDialog by lazy { ImportGameDialog(this) }
    private val downloadDialog by lazy { DownloadGameDialog(this) }

    /**
     * Each download item click is routed to onItemClick.
     */
    private val downloadAdapter by lazy {
        DownloadAdapter(
            this,
            this::onItemClick,
            DownloadAdapterItemDownloaded(this)
        )
    }

    // Retries the pending download after returning from the store page
    private val resultLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {
            downloadData?.let { handleInstall(it) }
        }

    /**
     * Set in showRewardAds before the premium check, so both paths can be retried from
     * resultLauncher; while still null, that callback does nothing.
     */
    private var downloadData: DownloadData? = null

    /**
     * Assigned in onCreate from the intent extra; when the extra is missing the activity finishes
     * before this is set, so no later code may read it in that case.
     */
    lateinit var addon: Addon

    private var nativeAd: LazyViewNativeAd? = null

    override fun createBinding(inflater: LayoutInflater): ActivityDetailBinding {
        return ActivityDetailBinding.inflate(layoutInflater)
    }

    override fun getViewModel(): DetailViewModel {
        return detailViewModel
    }

    /**
     * Does nothing unless onCreate has already picked a slot. The ad unit is chosen with the same
     * config flag as the layout in onCreate, so a media-view layout is paired with the media-view
     * unit.
     */
    override fun onLayoutReady() {
        nativeAd?.let {
            populateNativeAd(
                it,
                if (AdConfig.instance.isShowDetailHasMediaViewNative()) {
                    R.string.ads_native_has_media_view_id
                } else {
                    R.string.ads_native_no_media_view_id
                }
            )
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding?.apply {
            val ad = if (isNativeTop) viewNativeAdTop else viewNativeAdBottom
            nativeAd = ad
            ad.setNativeAdLayout(
                if (AdConfig.instance.isShowDetailHasMediaViewNative()) {
                    R.layout.layout_large_native_type_a
                } else {
                    R.layout.layout_medium_native
                }
            )

            rvDownload.isNestedScrollingEnabled = false
            rvDownload.adapter = downloadAdapter
        }

        binding?.apply {
            // From API 33 the typed overload is used; older versions use the untyped call with a
            // safe cast, so an extra of another type also yields null.
            val extra: Addon? = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
                intent.getParcelableExtra("DETAIL_KEY", Addon::class.java)
            } else {
                @Suppress("DEPRECATION")
                intent.getParcelableExtra<Parcelable>("DETAIL_KEY") as? Addon
            }
            if (extra != null) {
                addon = extra
            } else {
                // Returning here skips the rest of onCreate, so none of the observers or listeners
                // below are registered and addon stays unset.
                finish()
                return
            }

            tvName.text = addon.title
            // Rating rounded to one decimal place
            tvCountRate.text = (round(addon.stat.rateAvg * 10) / 10).toString()
            tvCountComment.text = addon.stat.rateCount.toString()
            tvCountHeart.text = addon.stat.like.toString()
            ratingBar.rating = addon.stat.rateAvg.toFloat()
            tvInfo.text = addon.text

            downloadAdapter.submit(addon.downloads)

            imageBannerAdapter.setDatas(addon.images)
            bannerAddon.addBannerLifecycleObserver(this@DetailActivity)
                .setAdapter(imageBannerAdapter)
                .start()
        }
        binding?.apply {
            // Goes through the dispatcher so it reaches the callback registered at the end of
            // onCreate.
            imgBack.setOnClickListener { onBackPressedDispatcher.onBackPressed() }
            tvRate.setSafeClickListener(RatingClickListener(this@DetailActivity))
            rlComments.setSafeClickListener(ReviewClickListener(this@DetailActivity))
            rlFavorites.setSafeClickListener(FavoriteClickListener(this@DetailActivity))
        }

        // Matched by id: a stored favorite differs from the opened add-on in isFavorite.
        detailViewModel.favoriteAddons
            .map { favorites -> favorites.any { it.id == addon.id } }
            .asLiveData()
            .observe(this) { isFavorite ->
                binding?.apply {
                    imgHeart.setImageResource(if (!isFavorite) R.drawable.ic_heart_default else R.drawable.ic_heart_selected)
                }
            }

        // Only one native ad slot is shown, and none once purchased
        detailViewModel.hasPurchasedFlow.asLiveData().observe(this) { hasPurchased ->
            binding?.viewNativeAdTop?.visibility =
                if (!hasPurchased && isNativeTop) View.VISIBLE else View.GONE
            binding?.viewNativeAdBottom?.visibility =
                if (!hasPurchased && !isNativeTop) View.VISIBLE else View.GONE
        }

        // Registered last, so it takes priority over earlier callbacks and simply finishes the
        // activity.
        onBackPressedDispatcher.addCallback(this) {
            finish()
        }
    }

    /**
     * Runs again each time the store page returns, because resultLauncher calls it with the stored
     * downloadData.
     */
    internal fun handleInstall(downloadData: DownloadData) {
        // This is null when the game is not installed. The store page is then offered, and the
        // result callback calls handleInstall again, which repeats this check.
        val intent: Intent? =
            packageManager.getLaunchIntentForPackage("com.mojang.minecraftpe")
        // With the game present, the import dialog's action runs MinecraftInstalledAction for this
        // item.
        if (intent != null) {
            importDialog.onImportClick = {
                MinecraftInstalledAction(this, downloadData)()
            }
            importDialog.show()
        } else {
            // Opens the store through resultLauncher so the result retries the install; if no app
            // handles the market link, ShowInstallOrDownloadAction runs instead.
            downloadDialog.onInstallClick = {
                try { resultLauncher.launch(
                    Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=com.mojang.minecraftpe"))
                ) } catch (e: ActivityNotFoundException) { ShowInstallOrDownloadAction(this)() }
            }
            downloadDialog.show()
        }
    }

    /**
     * The banner is started and stopped with visibility and destroyed only when the activity is.
     */
    override fun onStart() {
        super.onStart()
        binding?.bannerAddon?.start()
    }

    override fun onStop() {
        super.onStop()
        binding?.bannerAddon?.stop()
    }

    override fun onDestroy() {
        super.onDestroy()
        binding?.bannerAddon?.destroy()
    }

    private fun onItemClick(downloadData: DownloadData) {
        val context = applicationContext ?: this
        val manager = ReviewManagerFactory.create(context)
        // The review request comes first; the item goes on to showRewardAds through the callback
        // given to ReviewRequestListener.
        manager.requestReviewFlow().addOnCompleteListener(
            ReviewRequestListener(manager, this, { showRewardAds(downloadData) })
        )
    }

    private fun showRewardAds(downloadData: DownloadData) {
        this.downloadData = downloadData

        // Premium users skip the reward dialog entirely.
        if (getViewModel().isPremium()) {
            continueWithItem(downloadData)
            return
        }

        RewardAdsDialog().apply {
            onPremiumClick = {
                this@DetailActivity.showPremium()
            }
            // Watching a video hands this item to RewardAdsAction.
            onWatchVideoClick = {
                RewardAdsAction(this@DetailActivity, downloadData)()
            }
            val fragmentManager = this@DetailActivity.supportFragmentManager
            if (!isAdded) {
                show(fragmentManager, "RewardAdsDialog")
            }
        }
    }

    // The actions of ui/detail read and call these.
    internal val subscriptionLauncher =
        registerForActivityResult(ActivityResultContracts.StartActivityForResult()) {}

    /**
     * Internal so the actions can resume the flow for an item after the gate has been passed.
     */
    internal fun continueWithItem(downloadData: DownloadData) = OnItemClickAction(this, downloadData)()

    private fun showPremium() = ShowSubscriptionAction(this)()

    companion object {
        const val DEFAULT_ID: Int = 0
    }
}
