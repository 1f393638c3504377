/*
 * Drives MainActivity through its bottom-navigation tabs, category lists, search, downloads,
 * settings and a prompt driven by remote config, with AddonServer started in setUp on the
 * api_base_url port. start builds the activity through the ActivityController held in controller,
 * and main reads from that controller, so it returns the current activity even after recreate. The
 * helpers find a fragment by type, switch tabs by setting the selected item, and pull the Addon
 * items out of a list while skipping other row kinds such as ad rows. Tests set up state through
 * the repositories from the DI component and poll with waitUntil, because loading and storing
 * finish asynchronously.
 */
package com.dradevik.pe.addons.mods.ui.main

import com.dradevik.pe.addons.mods.idle
import com.dradevik.pe.addons.mods.waitUntil
import addonserver.AddonServer
import addonslist.AddonsAdapter
import android.Manifest
import android.app.Application
import android.content.Intent
import android.content.pm.PackageManager
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.widget.SearchView
import androidx.recyclerview.widget.RecyclerView
import app.ads.NativeAdItem
import app.ads.ValueItem
import app.di.AppComponent
import app.di.GeneratedApplication
import com.dradevik.pe.addons.mods.R
import com.dradevik.pe.addons.mods.setPremium
import com.dradevik.pe.addons.mods.data.model.Addon
import com.dradevik.pe.addons.mods.data.model.CategoryType
import com.dradevik.pe.addons.mods.data.model.QueryAddon
import com.dradevik.pe.addons.mods.ui.guide.GuideActivity
import com.dradevik.pe.addons.mods.ui.language.LanguageActivity
import com.dradevik.pe.addons.mods.ui.main.downloaded.DownloadFragment
import com.dradevik.pe.addons.mods.ui.main.favorites.FavoritesFragment
import com.dradevik.pe.addons.mods.ui.main.home.HomeFragment
import com.dradevik.pe.addons.mods.ui.main.home.category.CategoryFragment
import com.dradevik.pe.addons.mods.ui.main.search.SearchFragment
import com.dradevik.pe.addons.mods.ui.main.settings.SettingsFragment
import com.dradevik.pe.addons.mods.widgets.dialog.ExitAppDialog
import com.google.android.material.bottomnavigation.BottomNavigationView
import com.google.firebase.remoteconfig.FirebaseRemoteConfig
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.android.controller.ActivityController
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast
import repository.AddonRepository
import repository.QueryAddonRepository

/** Jobs 4-11: the main screen's tabs and lists, against the stand-in add-on server. */
@RunWith(RobolectricTestRunner::class)
class MainScreenTest {
    /**
     * Set once per test instance; JUnit creates a fresh instance for each test.
     */
    private val app: Application = RuntimeEnvironment.getApplication()
    private val component get() = (app as GeneratedApplication).generatedComponent() as AppComponent
    private val addons get() = component.sourceProvider.get() as AddonRepository
    private val queries get() = component.localSourceProvider.get() as QueryAddonRepository
    private lateinit var controller: ActivityController<MainActivity>
    /**
     * Because this is a getter, it returns the new activity after controller.recreate().
     */
    private val main get() = controller.get()

    @Before
    fun setUp() {
        AddonServer.start(Uri.parse(app.getString(R.string.api_base_url)).port)
        idle()
    }

    private fun start(): MainActivity {
        controller = Robolectric.buildActivity(MainActivity::class.java).setup()
        idle()
        return main
    }

    /**
     * single() fails if no fragment of the type exists or if there are two, for example when
     * recreation leaves a copy behind.
     */
    private inline fun <reified T> page(): T = main.supportFragmentManager.fragments.filterIsInstance<T>().single()

    /**
     * Setting selectedItemId runs the same selection listener that a user's tap would.
     */
    private fun tab(id: Int) {
        main.findViewById<BottomNavigationView>(R.id.bottomNav).selectedItemId = id
        idle()
    }

    /**
     * "f" plus the item id is the tag FragmentStateAdapter gives its fragments, so position 0 is
     * the first category page.
     */
    private fun category(position: Int = 0) =
        page<HomeFragment>().childFragmentManager.findFragmentByTag("f$position") as CategoryFragment

    /**
     * Keeps only ValueItem rows, dropping ad rows, and unwraps each one to its Addon.
     */
    private fun RecyclerView.addons() = (adapter as AddonsAdapter).currentList.filterIsInstance<ValueItem>().map { it.item as Addon }

    /**
     * RecyclerView holds view holders only for laid-out positions, so the row is scrolled into
     * view first. An id that is not in the list gives -1, and the !! then fails.
     */
    private fun RecyclerView.row(addonId: String): View {
        val position = (adapter as androidx.recyclerview.widget.ListAdapter<*, *>).currentList
            .indexOfFirst { it is ValueItem && (it.item as Addon).id == addonId }
        scrollToPosition(position)
        // lets the list lay out its latest rows and end its move animations
        idle(500)
        return findViewHolderForAdapterPosition(position)!!.itemView
    }

    /** The next screen started, past the API 33 notification permission request. */
    private fun nextStarted(): Intent {
        // nextStartedActivity removes each intent it returns, so a permission request is skipped
        // and consumed while polling goes on for up to ten seconds.
        val end = System.currentTimeMillis() + 10_000
        while (System.currentTimeMillis() < end) {
            val next = shadowOf(main).nextStartedActivity
            if (next != null && next.action != PackageManager.ACTION_REQUEST_PERMISSIONS) return next
            idle(50)
            Thread.sleep(10)
        }
        throw AssertionError("no screen started")
    }

    @Test
    fun tabsSwitchPagesAndTitlesAndSurviveRecreation() {
        start()
        val pager = main.binding!!.viewPagerMain
        val title = main.findViewById<TextView>(R.id.tvTitle)
        // Five pages, one for each bottom tab.
        assertEquals(5, pager.adapter!!.count)
        val tabs = listOf(R.id.navFavorite to R.string.favorites, R.id.navSearch to R.string.search,
            R.id.navDownload to R.string.download, R.id.navSetting to R.string.settings, R.id.navHome to R.string.home)
        // The list ends on Home, so afterwards the pager should be back at position 0.
        for ((id, text) in tabs) {
            tab(id)
            assertEquals(main.getString(text), title.text.toString())
        }
        assertEquals(0, pager.currentItem)
        assertTrue(page<HomeFragment>().isResumed)
        // On start, POST_NOTIFICATIONS is the only permission asked for.
        assertEquals(Manifest.permission.POST_NOTIFICATIONS, shadowOf(main).lastRequestedPermission.requestedPermissions.single())

        tab(R.id.navSearch)
        // Recreating the activity must keep the Search page (pager item 2) and its title.
        controller.recreate()
        idle()
        assertEquals(2, main.binding!!.viewPagerMain.currentItem)
        assertEquals(main.getString(R.string.search), main.findViewById<TextView>(R.id.tvTitle).text.toString())

        // cart -> subscription; Back -> the exit dialog
        main.findViewById<View>(R.id.imgCart).performClick()
        assertEquals("com.dradevik.pe.addons.mods.ui.subscription.SubscriptionActivity", nextStarted().component!!.className)
        // Back goes through the dispatcher, so the activity's registered back callback handles it.
        main.onBackPressedDispatcher.onBackPressed()
        idle()
        assertTrue((ShadowDialog.getLatestDialog() as ExitAppDialog).isShowing)
    }

    @Test
    fun categoryListLoadsPagesAndOpensAnAddon() {
        start()
        val list = category().binding!!.rvAddons
        waitUntil { list.addons().size >= 5 }
        // worlds are listed after the other add-ons of the page
        assertEquals(listOf("castle_furniture", "dragon_mobs", "sky_castle", "desert_temple", "island_survival"), list.addons().take(5).map { it.id })
        // a free user sees an ad row after the first four
        waitUntil { (list.adapter as AddonsAdapter).currentList.getOrNull(4) is NativeAdItem }
        // Scrolling far past the end asks for page 1. Together the two pages must give six
        // distinct ids.
        list.scrollBy(0, 100_000)
        waitUntil { list.addons().map { it.id }.toSet().size == 6 }
        // a first-page row still redraws once the second page is in, and no row shows twice
        list.row("sky_castle").findViewById<View>(R.id.rlFavorites).performClick()
        waitUntil { list.addons().single { it.id == "sky_castle" }.isFavorite }
        // The count of 6 after the redraw shows that favoriting did not add a duplicate row.
        assertEquals(6, list.addons().size)

        // Worlds page: only worlds
        main.findViewById<View>(R.id.rbMcWorld).performClick()
        idle()
        // Position 1 of the pager is the Worlds page.
        val worlds = category(1).binding!!.rvAddons
        waitUntil { worlds.addons().size == 3 }
        assertTrue(worlds.addons().all { it.id in setOf("sky_castle", "desert_temple", "island_survival") })

        // free user: interstitial, then the guide from the add-on; comments -> reviews of that add-on
        list.row("dragon_mobs").performClick()
        val guide = nextStarted()
        assertEquals(GuideActivity::class.java.name, guide.component!!.className)
        assertTrue(guide.getBooleanExtra("is_from_addon", false))
        assertEquals("dragon_mobs", guide.getParcelableExtra<Addon>("DETAIL_KEY")!!.id)
        // The comments icon of the same row opens reviews keyed by the add-on id.
        list.row("dragon_mobs").findViewById<View>(R.id.rlComments).performClick()
        val reviews = nextStarted()
        assertEquals("com.dradevik.pe.addons.mods.ui.review.ReviewActivity", reviews.component!!.className)
        assertEquals("dragon_mobs", reviews.getStringExtra("com.dradevik.pe.addons.mods.ui.review.ID_KEY"))
    }

    @Test
    fun aRowShowsItsAddonsCurrentDownloadState() {
        start()
        val list = category().binding!!.rvAddons
        waitUntil { list.addons().isNotEmpty() }
        val addon = list.addons().first { it.id == "sky_castle" }
        fun color(row: View) = row.findViewById<TextView>(R.id.tvDownload).currentTextColor
        assertEquals(main.getColor(R.color.white), color(list.row("sky_castle")))
        // the stored copy, now downloaded (the detail screen's own copy), redraws the row shown
        val copy = addon.copy(downloads = addon.downloads.map { it.copy() })
        // The download text turns from white to colorPrimary only through the repository's stored
        // state.
        runBlocking { addons.addDownloadedAddon(copy, copy.downloads[0]) }
        waitUntil { color(list.row("sky_castle")) == main.getColor(R.color.colorPrimary) }

        // a row that showed several files, recycled for an add-on with one
        val holder = (list.adapter as AddonsAdapter).onCreateViewHolder(list, 1) as com.dradevik.pe.addons.mods.ui.adapter.AddonViewHolder
        // View type 1 builds the add-on holder directly. Binding a two-file add-on and then a
        // one-file add-on must reset the icon's rotation to 0 and its drawable to ic_download.
        holder.bind(ValueItem(addon.copy(downloads = addon.downloads + addon.downloads)))
        holder.bind(ValueItem(addon))
        assertEquals(0f, holder.binding.imgDownload.rotation)
        assertEquals(R.drawable.ic_download, shadowOf(holder.binding.imgDownload.drawable).createdFromResId)
    }

    @Test
    fun premiumHidesTheCartAndOpensAnAddonDirectly() {
        // Premium is set before start so the activity sees it when it is created.
        setPremium(true)
        start()
        assertEquals(View.GONE, main.findViewById<View>(R.id.imgCart).visibility)
        val list = category().binding!!.rvAddons
        waitUntil { list.addons().isNotEmpty() }
        list.row("sky_castle").performClick()
        val detail = nextStarted()
        assertEquals("com.dradevik.pe.addons.mods.ui.detail.DetailActivity", detail.component!!.className)
        assertEquals("sky_castle", detail.getParcelableExtra<Addon>("DETAIL_KEY")!!.id)
    }

    @Test
    fun favoriteFromARowShowsOnTheFavoritesTabAndUnfavoriteRemovesIt() {
        start()
        val list = category().binding!!.rvAddons
        waitUntil { list.addons().isNotEmpty() }
        list.row("sky_castle").findViewById<View>(R.id.rlFavorites).performClick()
        waitUntil { list.addons().single { it.id == "sky_castle" }.isFavorite }

        tab(R.id.navFavorite)
        val favorites = page<FavoritesFragment>().binding!!
        waitUntil { favorites.rvAddons.addons().map { it.id } == listOf("sky_castle") }
        assertEquals(View.GONE, favorites.tvEmpty.visibility)
        favorites.rvAddons.row("sky_castle").findViewById<View>(R.id.rlFavorites).performClick()
        // Unfavoriting on the Favorites tab must empty the list and show tvEmpty.
        waitUntil { favorites.rvAddons.addons().isEmpty() && favorites.tvEmpty.visibility == View.VISIBLE }
    }

    @Test
    fun searchSavesTheQueryAndShowsCatalogAndServerMatches() {
        start()
        tab(R.id.navSearch)
        val search = page<SearchFragment>().binding!!
        // Passing true submits the query, just as the keyboard's search action would.
        search.searchView.setQuery("a", true)
        // Ten rows: the first five ids start with fake_, and the other five are the server's
        // matches for "a".
        waitUntil { search.rvAddons.addons().size == 10 }
        val ids = search.rvAddons.addons().map { it.id }
        assertTrue(ids.take(5).all { it.startsWith("fake_") })
        assertEquals(setOf("castle_furniture", "dragon_mobs", "sky_castle", "island_survival", "neon_shaders"), ids.drop(5).toSet())
        assertEquals(View.VISIBLE, search.rvAddons.visibility)
        // The submitted word must be stored in QueryAddonRepository; the test waits for the flow's
        // first non-empty list.
        assertEquals(listOf("a"), runBlocking { queries.getAddonsFlow().first { it.isNotEmpty() } }.map { it.word })

        // the filter shows the radios; Packs re-searches in that category
        search.imgFilter.performClick()
        assertEquals(View.VISIBLE, search.rgAddon.visibility)
        search.root.findViewById<View>(R.id.rbMcPack).performClick()
        // The fake_ rows are ignored, since only the server's matches change with the category.
        waitUntil { search.rvAddons.addons().filterNot { it.id.startsWith("fake_") }.map { it.id }.toSet() == setOf("castle_furniture", "dragon_mobs", "neon_shaders") }
    }

    @Test
    fun aRecentQuerySearchesAndItsDeleteIconRemovesIt() {
        // Both queries are stored before start, so the recent list shows two rows on its first
        // load.
        runBlocking {
            queries.insertQuery(QueryAddon("castle"))
            queries.insertQuery(QueryAddon("dragon"))
        }
        start()
        tab(R.id.navSearch)
        val search = page<SearchFragment>().binding!!
        waitUntil { search.rvRecent.adapter!!.itemCount == 2 }
        val recent = search.rvRecent
        // Looks only at attached child views, so both recent rows must be on screen.
        fun row(word: String): View = (0 until recent.childCount).map { recent.getChildAt(it) }
            .single { it.findViewById<TextView>(R.id.tvWord).text.toString() == word }
        row("dragon").findViewById<View>(R.id.imgDelete).performClick()
        waitUntil { recent.adapter!!.itemCount == 1 }
        // Deleting the row also removes the word from storage.
        assertEquals(listOf("castle"), runBlocking { queries.getAddonsFlow().first { it.size == 1 } }.map { it.word })

        row("castle").performClick()
        // Tapping a recent word puts it back in the search view and searches, which returns the
        // two castle matches.
        waitUntil { search.rvAddons.addons().map { it.id }.toSet() == setOf("sky_castle", "castle_furniture") }
        assertEquals("castle", search.searchView.query.toString())
    }

    @Test
    fun downloadedRowsSelectDeleteAndOpen() {
        // Takes the first two mcpack add-ons, marks each one downloaded, and writes a file in
        // filesDir under the name the app uses.
        val stored = runBlocking { addons.getAddons("mcpack", "", 0) }.take(2)
        val files = stored.map { addon ->
            runBlocking { addons.addDownloadedAddon(addon, addon.downloads[0]) }
            File(app.filesDir, addon.downloads[0].url.substringAfterLast('/')).apply { writeText("saved") }
        }
        start()
        tab(R.id.navDownload)
        val download = page<DownloadFragment>().binding!!
        waitUntil { download.rvAddons.adapter!!.itemCount >= 2 }
        assertEquals(View.GONE, download.tvEmpty.visibility)

        // Only the selected add-on is deleted. Its file goes away and its downloads lose
        // isDownloaded, while the second file and flag stay.
        download.rvAddons.row(stored[0].id).findViewById<View>(R.id.imgSelected).performClick()
        waitUntil { (download.rvAddons.adapter as com.dradevik.pe.addons.mods.ui.main.downloaded.adapter.DownloadedAddonsAdapter).currentList.any { it is ValueItem && (it.item as Addon).isSelected } }
        download.tvDelete.performClick()
        waitUntil { !files[0].exists() }
        assertTrue(files[1].exists())
        val shown = (download.rvAddons.adapter as com.dradevik.pe.addons.mods.ui.main.downloaded.adapter.DownloadedAddonsAdapter)
        waitUntil { shown.currentList.map { (it as ValueItem).item as Addon }.single { it.id == stored[0].id }.downloads.none { it.isDownloaded } }
        assertTrue(shown.currentList.map { (it as ValueItem).item as Addon }.single { it.id == stored[1].id }.downloads[0].isDownloaded)

        // Tapping a downloaded row opens the guide for that add-on.
        download.rvAddons.row(stored[1].id).performClick()
        val guide = nextStarted()
        assertEquals(GuideActivity::class.java.name, guide.component!!.className)
        assertEquals(stored[1].id, guide.getParcelableExtra<Addon>("DETAIL_KEY")!!.id)
    }

    @Test
    fun eachSettingsRowOpensItsScreenOrPage() {
        // the pages open in a browser
        for (url in listOf(R.string.privacy_policy_url, R.string.refund_url)) {
            // Each page's ACTION_VIEW intent needs a matching activity in order to resolve; the
            // package and class names given here are arbitrary.
            shadowOf(app.packageManager).addResolveInfoForIntent(
                Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(url))), ResolveInfo().apply {
                    activityInfo = android.content.pm.ActivityInfo().apply { packageName = "browser"; name = "Browser" }
                })
        }
        start()
        tab(R.id.navSetting)
        val settings = page<SettingsFragment>().binding!!
        // rlPremium is visible because the user is not premium.
        assertEquals(View.VISIBLE, settings.rlPremium.visibility)

        settings.rlPremium.performClick()
        assertEquals("com.dradevik.pe.addons.mods.ui.subscription.SubscriptionActivity", nextStarted().component!!.className)
        settings.rlQuestion.performClick()
        assertEquals(GuideActivity::class.java.name, nextStarted().component!!.className)
        settings.rlLanguage.performClick()
        val language = nextStarted()
        assertEquals(LanguageActivity::class.java.name, language.component!!.className)
        assertTrue(language.getBooleanExtra("isFromSettings", false))
        settings.rlPolicy.performClick()
        // Pages opened in the browser are checked by the intent's data URI.
        assertEquals(app.getString(R.string.privacy_policy_url), nextStarted().data.toString())
        settings.tvRate.performClick()
        assertEquals("com.dradevik.pe.addons.mods.ui.rating.RatingActivity", nextStarted().component!!.className)
        settings.rlRefund.performClick()
        assertEquals(app.getString(R.string.refund_url), nextStarted().data.toString())
        assertEquals(View.VISIBLE, settings.viewNativeAdBottom.visibility)
    }

    @Test
    fun aServerErrorShowsTheErrorMessage() {
        start()
        val category = category()
        val list = category.binding!!.rvAddons
        waitUntil { list.addons().size == 5 }
        // the stand-in server answers 400 to a negative page
        category.createViewModel().loadAddons(CategoryType.ALL, -1)
        waitUntil { ShadowToast.getLatestToast() != null }
        // The toast text is read from the android.R.id.message view inside it.
        assertEquals(main.getString(R.string.error), ShadowToast.getLatestToast().view!!.findViewById<TextView>(android.R.id.message).text.toString())
        assertEquals(5, list.addons().size)
    }

    @Test
    fun aConfiguredAppIdAsksToInstallThatApp() {
        // The remote value is set and activated before start so the activity sees it when it is
        // created. The finally block clears it so later tests do not get the dialog.
        FirebaseRemoteConfig.setRemoteValues(mapOf("a49_id_app" to "com.example.newapp"))
        FirebaseRemoteConfig.getInstance().fetchAndActivate()
        try {
            start()
            val dialog = main.supportFragmentManager.findFragmentByTag("ReInstallDialog") as reinstall.ReinstallDialog
            assertTrue(dialog.dialog!!.isShowing)
            // Install now must open the store page of the configured package.
            dialog.binding.tvInstallNow.performClick()
            assertEquals("market://details?id=com.example.newapp", nextStarted().data.toString())
        } finally {
            FirebaseRemoteConfig.setRemoteValues(emptyMap())
            FirebaseRemoteConfig.getInstance().fetchAndActivate()
        }
    }
}
