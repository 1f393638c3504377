/*
 * Runs the main screen: a bottom navigation bar drives a view pager through selectTab, which sets
 * the title and switches the page. The open page index is saved under "currentIndex" in
 * onSaveInstanceState and restored in onCreate. When AppSettings.idApp is set, a reinstall dialog
 * sends the user to that app's store page. Pressing back shows an exit dialog, the cart button
 * hides once a purchase is reported, and notification permission is requested on Android 13 and
 * later.
 */
package com.dradevik.pe.addons.mods.ui.main

import android.Manifest
import android.content.ActivityNotFoundException
import android.content.Intent
import android.content.pm.PackageManager
import android.net.Uri
import android.os.Build
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import androidx.activity.addCallback
import androidx.activity.viewModels
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.lifecycle.asLiveData
import com.dradevik.pe.addons.mods.widgets.dialog.ExitAppDialog
import com.dradevik.pe.addons.mods.databinding.ActivityMainBinding
import pager.MainPagerAdapter
import com.dradevik.pe.addons.mods.extensions.setSafeClickListener
import adconfig.AppSettings
import com.dradevik.pe.addons.mods.ui.base.BaseActivity
import reinstall.ReinstallDialog
import com.dradevik.pe.addons.mods.R
import com.dradevik.pe.addons.mods.ui.subscription.SubscriptionActivity

class MainActivity : BaseActivity<ActivityMainBinding, MainViewModel>() {

    /**
     * The viewModels delegate creates the view model lazily and scopes it to this activity, so
     * getViewModel returns the same instance across configuration changes.
     */
    private val viewModelLazy = viewModels<MainViewModel>()

    override fun getViewModel(): MainViewModel = viewModelLazy.value

    override fun createBinding(layoutInflater: LayoutInflater): ActivityMainBinding {
        return ActivityMainBinding.inflate(layoutInflater)
    }

    companion object {
        /**
         * Used by onSaveInstanceState when the binding is null.
         */
        const val DEFAULT_TAB = 0
    }

    fun setTitleRes(@StringRes res: Int) {
        binding?.apply {
            tvTitle.text = getString(res)
        }
    }

    /**
     * Maps positions 0 to 3 to home, favorites, search and download; any other value, such as 4 or
     * -1, shows the settings title. Does nothing while the binding is null.
     */
    fun selectTab(position: Int) {
        binding?.apply {
            when (position) {
                0 -> {
                    setTitleRes(R.string.home)
                }

                1 -> {
                    setTitleRes(R.string.favorites)
                }

                2 -> {
                    setTitleRes(R.string.search)
                }

                3 -> {
                    setTitleRes(R.string.download)
                }

                else -> {
                    setTitleRes(R.string.settings)
                }
            }
            // Passing false jumps straight to the page with no scroll animation.
            viewPagerMain.setCurrentItem(position, false)
        }
    }

    /**
     * Created on the first back press and reused after that.
     */
    private var exitAppDialog: ExitAppDialog? = null
    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        if (savedInstanceState != null) {
            // Restores the index that onSaveInstanceState stored.
            selectTab(savedInstanceState.getInt("currentIndex"))
        }


        binding?.apply {
            val adapter = MainPagerAdapter(supportFragmentManager)
            viewPagerMain.adapter = adapter
            // The limit equals the page count, so the pager keeps every page alive and switching
            // tabs does not rebuild them.
            viewPagerMain.offscreenPageLimit = adapter.count
        }


        // When an app id is configured, ask the user to install that app from the store
        if (AppSettings.idApp.isNotEmpty()) {
            if (reinstallDialog == null) {
                reinstallDialog = ReinstallDialog()
            }
            // Tries the store app's market URI first. If no activity can handle it,
            // ActivityNotFoundException falls back to the web store URL.
            reinstallDialog?.controller = {
                val idApp = AppSettings.idApp
                try {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("market://details?id=$idApp")
                    )
                    startActivity(intent)
                } catch (anfe: ActivityNotFoundException) {
                    val intent = Intent(
                        Intent.ACTION_VIEW,
                        Uri.parse("https://play.google.com/store/apps/details?id=$idApp")
                    )
                    startActivity(intent)
                }
            }
            reinstallDialog?.let {
                // Skips showing the dialog when its fragment is already added, so it is never
                // added twice.
                if (!it.isAdded) {
                    it.showReinstall(supportFragmentManager, "ReInstallDialog")
                }
            }
        }

        binding?.let { bnd ->
            onBackPressedDispatcher.addCallback(this) {
                if (exitAppDialog == null) {
                    exitAppDialog = ExitAppDialog(this@MainActivity)
                }
                exitAppDialog?.show()
            }

            bnd.bottomNav.setOnItemSelectedListener {
                // The menu item's order is used as the tab index, so the order values must match
                // pager positions. Returning true marks the item as selected.
                selectTab(it.order); true
            }

            bnd.imgCart.setSafeClickListener {
                startActivity(Intent(this, SubscriptionActivity::class.java))
            }
        }

        // Collected only while the activity's lifecycle is active. A purchase hides the cart
        // button.
        viewModel.hasPurchasedFlow.asLiveData().observe(this) { hasPurchased ->
            binding?.imgCart?.visibility = if (hasPurchased) View.GONE else View.VISIBLE
        }

        // POST_NOTIFICATIONS is a runtime permission only from API 33.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
            if (ContextCompat.checkSelfPermission(
                    this,
                    Manifest.permission.POST_NOTIFICATIONS
                ) != PackageManager.PERMISSION_GRANTED
            ) {
                requestPermissions(
                    arrayOf(Manifest.permission.POST_NOTIFICATIONS),
                    0
                )
            }
        }
    }

    override fun onSaveInstanceState(outState: Bundle) {
        val currentIndex = binding?.viewPagerMain?.currentItem ?: DEFAULT_TAB
        outState.putInt("currentIndex", currentIndex)
        super.onSaveInstanceState(outState)
    }

    private var reinstallDialog: ReinstallDialog? = null
}
