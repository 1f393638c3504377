/*
 * Hosts a home pager that cannot be swiped and sends the radio group's check changes to a listener
 * that holds this fragment. It also shows a native ad until a purchase is active. Every use of the
 * binding is null-checked, so a call that arrives while there is no view does nothing.
 */
package com.dradevik.pe.addons.mods.ui.main.home

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.view.isVisible
import androidx.fragment.app.viewModels
import androidx.lifecycle.asLiveData
import com.dradevik.pe.addons.mods.R
import com.dradevik.pe.addons.mods.ui.base.BaseViewModel
import com.dradevik.pe.addons.mods.databinding.FragmentHomeBinding
import app.ui.home.FilterCheckedListener
import com.dradevik.pe.addons.mods.ui.base.BaseFragment
import app.ui.home.HomePagerAdapter

class HomeFragment : BaseFragment<HomeViewModel, FragmentHomeBinding>() {

    companion object {
        const val INITIAL_PAGE = 0
    }

    private val viewModel by viewModels<HomeViewModel>()

    override fun createViewModel(): BaseViewModel = viewModel

    override fun createBinding(inflater: LayoutInflater, group: ViewGroup?): FragmentHomeBinding =
        FragmentHomeBinding.inflate(inflater)

    override fun onLayoutReady() {
        binding?.let { populateNativeAd(it.viewNativeAd, R.string.ads_native_no_media_view_id) }
    }

    fun setCurrentPage(page: Int) {
        binding?.let {
            // The comparison skips setting a page that is already shown. Passing false jumps to
            // the page without the scroll animation.
            if (it.viewPagerHome.currentItem != page) {
                it.viewPagerHome.setCurrentItem(page, false)
            }
        }
    }

    override fun onViewCreated(view: View, savedInstanceState: Bundle?) {
        super.onViewCreated(view, savedInstanceState)

        binding?.let {
            val adapter = HomePagerAdapter(this)
            it.viewPagerHome.adapter = adapter
            // Keeping as many off-screen pages as the adapter has keeps every page alive, so going
            // back to a page does not rebuild it.
            it.viewPagerHome.offscreenPageLimit = adapter.itemCount
            // Swiping is turned off, so the page changes only in code, such as through
            // setCurrentPage.
            it.viewPagerHome.isUserInputEnabled = false
        }
        binding?.let {
            it.rgAddons.setOnCheckedChangeListener(FilterCheckedListener(this))
        }

        // The native ad is hidden once the purchase is active
        viewModel.hasPurchasedFlow.asLiveData().observe(viewLifecycleOwner) { purchased ->
            binding?.viewNativeAd?.isVisible = !purchased
        }
    }
}
