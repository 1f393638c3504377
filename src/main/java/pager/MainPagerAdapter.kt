package pager

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentManager
import androidx.fragment.app.FragmentPagerAdapter
import com.dradevik.pe.addons.mods.ui.main.downloaded.DownloadFragment
import com.dradevik.pe.addons.mods.ui.main.favorites.FavoritesFragment
import com.dradevik.pe.addons.mods.ui.main.home.HomeFragment
import com.dradevik.pe.addons.mods.ui.main.search.SearchFragment
import com.dradevik.pe.addons.mods.ui.main.settings.SettingsFragment

/**
 * MainActivity's five tab pages, in the order MainActivity.selectTab titles them: Home, Favorites,
 * Search, Downloaded, Settings. Only the shown page is resumed.
 */
class MainPagerAdapter(fm: FragmentManager) : FragmentPagerAdapter(fm, BEHAVIOR_RESUME_ONLY_CURRENT_FRAGMENT) {

    override fun getCount(): Int = 5

    override fun getItem(position: Int): Fragment = when (position) {
        0 -> HomeFragment()
        1 -> FavoritesFragment()
        2 -> SearchFragment()
        3 -> DownloadFragment()
        else -> SettingsFragment()
    }
}
