/*
 * Runs a guide pager with swiping turned off and a native ad that is hidden once a purchase is
 * recorded. onCreate chooses the ad layout, attaches the pager and tabs, and makes the back arrow
 * and system back share one rule. The Next button goes to ClickDispatcher. onLayoutReady then
 * loads the ad with the unit id that matches the layout chosen in onCreate.
 */
package com.dradevik.pe.addons.mods.ui.guide

import android.os.Bundle
import android.view.LayoutInflater
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.core.view.isVisible
import androidx.lifecycle.asLiveData
import com.google.android.material.tabs.TabLayoutMediator
import com.dradevik.pe.addons.mods.R
import com.dradevik.pe.addons.mods.ui.base.BaseViewModel
import com.dradevik.pe.addons.mods.ui.base.BaseActivity
import app.guide.GuideAdapter
import app.guide.GuidePageChangeListener
import fxc.dev.fox_ads.nativeAd.view.LazyViewNativeAd
import com.dradevik.pe.addons.mods.databinding.GuideBinding
import adconfig.AdConfig
import guide.GuideListener
import listeners.ClickDispatcher

internal class GuideActivity : BaseActivity<GuideBinding, BaseViewModel>(), GuideListener {
  private val viewModel: GuideViewModel by viewModels()

  internal val viewPagerAdapter: GuideAdapter by lazy { GuideAdapter(this) }

  /**
   * Read from the intent on first access; false when the extra is absent.
   */
  internal val isFromAddon: Boolean by lazy { intent.getBooleanExtra("is_from_addon", false) }

  /**
   * Null until onCreate assigns it, and still null if the binding has no viewNativeAd.
   */
  private var nativeAdView: LazyViewNativeAd? = null

  override fun createBinding(inflater: LayoutInflater): GuideBinding =
      GuideBinding.inflate(inflater)

  override fun getViewModel(): BaseViewModel = viewModel

  /**
   * Repeats the AdConfig check from onCreate so the large layout gets the media-view unit id; does
   * nothing while nativeAdView is null.
   */
  override fun onLayoutReady() {
    nativeAdView?.let {
      populateNativeAd(it, if (AdConfig.instance.isShowGuideHasMediaViewNative()) {
        R.string.ads_native_has_media_view_id
      } else {
        R.string.ads_native_no_media_view_id
      })
    }
  }

  override fun onCreate(savedInstanceState: Bundle?) {
    super.onCreate(savedInstanceState)

    binding?.apply {
      nativeAdView = this.viewNativeAd?.apply {
        setNativeAdLayout(
          if (AdConfig.instance.isShowGuideHasMediaViewNative()) {
            R.layout.layout_large_native_type_a
          } else {
            R.layout.layout_medium_native
          }
        )
      }

      viewPager.apply {
        adapter = viewPagerAdapter
        // Swiping is off, so page changes come from code such as the back handling below.
        isUserInputEnabled = false
      }

      val tabLayoutMediator = TabLayoutMediator(this.tabLayout,
          this.viewPager
      ) { tab, position -> }

      tabLayoutMediator.attach()
    }

    binding?.apply {
      /**
       * Navigate to Previous screen clicked
       */
      this.imgBack.setOnClickListener {
        // On the first page, leaving goes through handleBackAction, which receives finish() to run.
        // On later pages it steps back one page.
        if (this.viewPager.currentItem == pageIndex) {
          handleBackAction { finish() }
        }else{
          this.viewPager.currentItem--
        }
      }

      this.tvNext.setOnClickListener {
        // A new ClickDispatcher is built on each click from the binding and this activity.
        ClickDispatcher(this, 2, this@GuideActivity).onClick(it)
      }

      this.viewPager.registerOnPageChangeCallback(GuidePageChangeListener(this, this@GuideActivity))
    }

    // Collected as LiveData under this activity's lifecycle; true hides the ad and false shows it
    // again.
    viewModel.hasPurchasedFlow.asLiveData().observe(
      this
    ) {
      binding?.viewNativeAd?.isVisible = !it
    }

    // Applies the same rule as the back arrow, and the callback is tied to this activity's
    // lifecycle.
    onBackPressedDispatcher.addCallback(this) {
      binding?.apply {
        if (this.viewPager.currentItem == pageIndex) {
          handleBackAction { finish() }
        } else {
          this.viewPager.currentItem--
        }
      }
    }
  }

  companion object {
    /**
     * Index of the first page; back leaves the screen only from here.
     */
    const val pageIndex = 0
  }
}
