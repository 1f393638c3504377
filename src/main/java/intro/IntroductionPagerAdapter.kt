package intro

import androidx.core.os.bundleOf
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import adconfig.AppSettings
import com.dradevik.pe.addons.mods.ui.base.BaseViewModel
import com.dradevik.pe.addons.mods.ui.introduction.IntroductionFragment
import com.dradevik.pe.addons.mods.ui.introduction.NativeFullScreenFragment

/**
 * The introduction pages: IntroductionFragment 0 and 1, the full-screen native ad page (free
 * users with ads on, decided when the adapter is made), IntroductionFragment 2.
 */
class IntroductionPagerAdapter(activity: FragmentActivity) : FragmentStateAdapter(activity) {

    private val withNativePage = AppSettings.showAds && !BaseViewModel.isPremium()

    override fun getItemCount(): Int = if (withNativePage) 4 else 3

    override fun createFragment(position: Int): Fragment = when {
        withNativePage && position == NATIVE_PAGE ->
            NativeFullScreenFragment().apply { arguments = bundleOf("KEY_POSITON_NATIVE_FULL" to NATIVE_PAGE) }
        withNativePage && position > NATIVE_PAGE ->
            IntroductionFragment().apply { arguments = bundleOf("KEY_POSITION" to position - 1) }
        else -> IntroductionFragment().apply { arguments = bundleOf("KEY_POSITION" to position) }
    }

    companion object {
        /** The pager position of the full-screen native ad page, after introduction page 1. */
        const val NATIVE_PAGE = 2
    }
}
