/*
 * Shows an add-on preview image, an install card and one native ad slot. createBinding checks that
 * every required child view exists before binding the layout. onCreate chooses the top or bottom
 * ad slot from AdConfig, loads the image and wires the card to open DetailActivity. It also keeps
 * both ad slots hidden once hasPurchasedFlow emits true. onLayoutReady fills the chosen slot and
 * returns early if onCreate never set it.
 */
package com.dradevik.pe.addons.mods.ui.install

import android.os.Bundle
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.TextView
import androidx.activity.viewModels
import androidx.cardview.widget.CardView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.isVisible
import androidx.lifecycle.asLiveData
import androidx.viewbinding.ViewBindings
import android.content.Intent
import com.bumptech.glide.Glide
import fxc.dev.fox_ads.AdsManager
import com.dradevik.pe.addons.mods.R
import adconfig.AdConfig.instance as AdConfig
import com.dradevik.pe.addons.mods.ui.base.BaseActivity
import com.dradevik.pe.addons.mods.ui.detail.DetailActivity
import com.dradevik.pe.addons.mods.databinding.ActivityInstallBinding
import fxc.dev.fox_ads.nativeAd.view.LazyViewNativeAd

class InstallActivity : BaseActivity<ActivityInstallBinding, InstallViewModel>() {

    private val installViewModel: InstallViewModel by viewModels()
    /**
     * Read once, so the slot chosen in onCreate and the visibility set in the observer always
     * agree for this activity instance.
     */
    private val isNativeTop by lazy { AdConfig.isShowInstallNativeTop() }
    /**
     * Stays null when binding was null in onCreate, which makes onLayoutReady do nothing.
     */
    private var nativeAd: LazyViewNativeAd? = null

    companion object {
        private const val DEFAULT_VALUE = 0
    }

    override fun createBinding(inflater: LayoutInflater): ActivityInstallBinding {
        val view = layoutInflater.inflate(R.layout.activity_install, null, false)
        // each required child is looked up in turn; the first missing one is reported
        var missingId = R.id.cardViewImage
        if (ViewBindings.findChildViewById<CardView>(view, R.id.cardViewImage) != null) {
            missingId = R.id.cvInstall
            val cvInstall = ViewBindings.findChildViewById<CardView>(view, R.id.cvInstall)
            if (cvInstall != null) {
                missingId = R.id.imgAddons
                val imgAddons = ViewBindings.findChildViewById<ImageView>(view, R.id.imgAddons)
                if (imgAddons != null) {
                    // Assumes the layout root is a ConstraintLayout; any other root type throws
                    // ClassCastException here.
                    val root = view as ConstraintLayout
                    missingId = R.id.tvInstall
                    if (ViewBindings.findChildViewById<TextView>(view, R.id.tvInstall) != null) {
                        missingId = R.id.viewNativeAdBottom
                        val nativeAdBottom =
                            ViewBindings.findChildViewById<LazyViewNativeAd>(view, R.id.viewNativeAdBottom)
                        if (nativeAdBottom != null) {
                            missingId = R.id.viewNativeAdTop
                            val nativeAdTop =
                                ViewBindings.findChildViewById<LazyViewNativeAd>(view, R.id.viewNativeAdTop)
                            if (nativeAdTop != null) {
                                return ActivityInstallBinding.bind(root)
                            }
                        }
                    }
                }
            }
        }
        // Reached when any lookup returns null. missingId then names the first view that failed:
        // if cvInstall exists but imgAddons does not, the message names imgAddons.
        throw NullPointerException("Missing required view with ID: " + view.resources.getResourceName(missingId))
    }

    override fun getViewModel() = installViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding?.let {
            // Only the chosen slot gets a layout and an ad. The other slot is never filled and
            // stays hidden by the observer below.
            nativeAd = if (isNativeTop) it.viewNativeAdTop else it.viewNativeAdBottom
            // Uses the same AdConfig check as onLayoutReady, so the ad layout and the ad id it
            // loads stay paired.
            nativeAd?.setNativeAdLayout(
                if (AdConfig.isShowInstallHasMediaViewNative()) R.layout.layout_large_native_type_a else R.layout.layout_medium_native
            )
            // loads the add-on preview image
            Glide.with(this).load(intent.getStringExtra("image_url") ?: "").into(it.imgAddons)
        }

        binding?.apply {
            // Passes the incoming DETAIL_KEY parcelable on unchanged, then finishes so Back from
            // the detail screen does not return here.
            cvInstall.setOnClickListener { startActivity(Intent(this@InstallActivity, DetailActivity::class.java).putExtra("DETAIL_KEY", intent.getParcelableExtra<android.os.Parcelable>("DETAIL_KEY"))); finish() }
        }

        // Purchased (true) hides both slots. Not purchased shows only the chosen slot: with
        // isNativeTop false, top is hidden and bottom is visible.
        installViewModel.hasPurchasedFlow.asLiveData().observe(this) {
            binding?.viewNativeAdTop?.isVisible = !it && isNativeTop
            binding?.viewNativeAdBottom?.isVisible = !it && !isNativeTop
        }

    }

    override fun onLayoutReady() {
        val native = nativeAd ?: return
        val adId =
            if (AdConfig.isShowInstallHasMediaViewNative()) R.string.ads_native_has_media_view_id else R.string.ads_native_no_media_view_id

        //show native
        AdsManager.instance!!.getNativeAdAt(adId)?.let { native.bindNativeAd(it) }

        // Called with the same slot and ad id whether or not an ad was bound above.
        populateNativeAd(native, adId)
    }
}
