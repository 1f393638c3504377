package com.dradevik.pe.addons.mods.ui.introduction

import android.content.Intent
import android.os.Bundle
import android.view.LayoutInflater
import android.view.WindowManager
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.content.ContextCompat
import androidx.core.view.ViewCompat
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.viewbinding.ViewBindings
import androidx.viewpager2.widget.ViewPager2
import fxc.dev.fox_ads.AdsManager
import com.dradevik.pe.addons.mods.R
import com.dradevik.pe.addons.mods.ui.main.MainActivity
import adconfig.AdConfig.instance as AdConfig
import adconfig.AppSettings
import com.dradevik.pe.addons.mods.ui.base.BaseActivity
import com.dradevik.pe.addons.mods.databinding.ActivityIntroductionBinding
import intro.IntroductionListener
import intro.IntroductionPagerAdapter

class IntroductionActivity : BaseActivity<ActivityIntroductionBinding, IntroductionViewModel>(),
    IntroductionListener {

    private val introductionViewModel: IntroductionViewModel by viewModels()
    private val introductionAdapter by lazy { IntroductionPagerAdapter(this) }
    private val deepLink by lazy {
        intent.getStringExtra("deep_link")
    }

    private var timestamp = 0L

    companion object {
        private const val DEFAULT_POSITION = 0
        /** The position of the last introduction page, whose Next leaves the introduction. */
        private const val LAST_INTRO_POSITION = 2
    }

    override fun createBinding(inflater: LayoutInflater): ActivityIntroductionBinding {
        val view = inflater.inflate(R.layout.activity_introduction, null, false)
        val pager = ViewBindings.findChildViewById<ViewPager2>(view, R.id.pager)
            ?: throw NullPointerException(
                "Missing required view with ID: " + view.resources.getResourceName(R.id.pager)
            )
        return ActivityIntroductionBinding.bind(view)
    }

    override fun getViewModel() = introductionViewModel

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)

        binding?.apply {
            pager.adapter = introductionAdapter
            // Swiping is off, so pages change only through onChangeTab and the back handler.
            pager.isUserInputEnabled = false
            // draw edge to edge behind a transparent status bar
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS)
            window.statusBarColor = ContextCompat.getColor(this@IntroductionActivity, R.color.transparent)
            WindowCompat.setDecorFitsSystemWindows(window, false)
            // The decor no longer fits system windows, so the root is padded by the system bar
            // insets to keep content out from under the bars.
            ViewCompat.setOnApplyWindowInsetsListener(root) { view, insets ->
                val systemBars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
                view.setPadding(systemBars.left, systemBars.top, systemBars.right, systemBars.bottom)
                insets
            }
        }

        // Back on the first page closes the activity. On any later page it steps back one page,
        // for example from page 2 to page 1.
        onBackPressedDispatcher.addCallback(this) {
            // A null binding falls back to 0, so back then finishes the activity.
            val position = binding?.pager?.currentItem ?: DEFAULT_POSITION
            if (position == DEFAULT_POSITION) {
                finish()
            } else {
                binding?.pager?.currentItem = position - 1
            }
        }

        // preload the second intro native ad
        val nativeAdId = if(AdConfig.isShowIntroHasMediaViewNative()) R.string.ads_native_intro_second_id else R.string.ads_native_intro_second_no_media_id
        AdsManager.instance!!.loadNativeAd(
            nativeAdId,
            null
        )
    }

    override fun onChangeTab(tab: Int, isNext: Boolean) {
        // Going backward, or forward from a page before the last one, only moves the pager. Forward goes to tab +
        // 1, while backward shows tab itself.
        if(tab < LAST_INTRO_POSITION || !isNext) {
            binding?.pager?.currentItem = if (isNext) tab + 1 else tab
            return
        }

        // Going forward from the last page hands OpenMainScreen to showInterstitial instead of
        // advancing the pager.
        showInterstitial(OpenMainScreen(this))
    }

    /**
     * Leaves the full-screen native ad page at pager position [position] for the page after it.
     */
    fun goToPage(position: Int) {
        binding?.pager?.currentItem = position + 1
    }

    /**
     * Opens MainActivity as a new task and closes the introduction
     */
    private class OpenMainScreen(private val activity: IntroductionActivity) : Function0<Unit> {
        override fun invoke() {
            // The introduction is done: its pages show their native ads from now on.
            AppSettings.isIntroShown = true
            with(activity) {
                startActivity(Intent(this, MainActivity::class.java).apply {
                    // Clearing the task keeps back from MainActivity from returning to the
                    // introduction.
                    flags = (Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK)
                })
                finish()
            }
        }
    }

}
