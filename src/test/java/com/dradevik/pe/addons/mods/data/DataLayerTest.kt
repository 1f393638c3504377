/*
 * Exercises the add-on, query and review repositories that the app's AppComponent builds. The
 * network side talks to a local AddonServer that setUp starts on the port of api_base_url. The
 * three getters ask the component's providers again on each access and cast the results to the
 * concrete repository types. Flow-based checks wait through await, which has a 10 s limit, so a
 * missing emission fails the test instead of hanging it. setUp must start the server before any
 * repository request is made.
 */
package com.dradevik.pe.addons.mods.data

import addonserver.AddonServer
import android.net.Uri
import androidx.activity.ComponentActivity
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app.di.ActivityRetainedComponent
import app.di.AppComponent
import app.di.DefaultViewModelFactories
import com.dradevik.pe.addons.mods.MainApplication
import app.di.ActivityComponentImpl
import com.dradevik.pe.addons.mods.R
import com.dradevik.pe.addons.mods.data.model.AddonType
import com.dradevik.pe.addons.mods.data.model.QueryAddon
import java.io.File
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import repository.AddonRepository
import repository.QueryAddonRepository
import repository.ReviewRepository
import retrofit2.HttpException

/** The data layer as the wiring (AppComponent) builds it, against the stand-in add-on server. */
@RunWith(RobolectricTestRunner::class)
class DataLayerTest {
    private val context = RuntimeEnvironment.getApplication() as MainApplication
    private lateinit var component: AppComponent
    /**
     * Being getters, these call the provider's get() on every access; the cast throws if the
     * provider returns another type.
     */
    private val addons get() = component.sourceProvider.get() as AddonRepository
    private val queries get() = component.localSourceProvider.get() as QueryAddonRepository
    private val reviews get() = component.remoteSourceProvider.get() as ReviewRepository

    @Before
    fun setUp() {
        // The port is taken from the base URL, so the server listens where the client sends.
        // Uri.port is -1 if the URL gives no explicit port.
        AddonServer.start(Uri.parse(context.getString(R.string.api_base_url)).port)
        component = context.generatedComponent() as AppComponent
    }

    /**
     * Returns the first emission that matches the predicate; after 10 000 ms it throws
     * TimeoutCancellationException instead of waiting forever.
     */
    private suspend fun <T> Flow<T>.await(predicate: (T) -> Boolean) = withTimeout(10_000) { first(predicate) }

    @Test
    fun addonsFromServerByCategorySearchAndPage() = runBlocking {
        // With category "all" and an empty search, the server's add-ons split into pages of 5 and
        // then 1. Page 2 is past the end and yields an empty list, not an error.
        assertEquals(5, addons.getAddons("all", "", 0).size)
        assertEquals(1, addons.getAddons("all", "", 1).size)
        assertTrue(addons.getAddons("all", "", 2).isEmpty())
        val worlds = addons.getAddons("mcworld", "", 0)
        assertEquals(3, worlds.size)
        // Every add-on from the "mcworld" category must map to AddonType.MC_WORLD.
        assertTrue(worlds.all { it.type == AddonType.MC_WORLD })
        // The titles are compared as a set, so the server may return the two "castle" matches in
        // either order.
        assertEquals(setOf("Sky Castle", "Castle Furniture Pack"), addons.getAddons("all", "castle", 0).map { it.title }.toSet())
    }

    @Test
    fun reviewsAndServerErrorReachTheCaller() = runBlocking {
        assertEquals(listOf("Alex", "Steve"), reviews.getAddonReviews("sky_castle").map { it.user.username })
        // If the call succeeds, error is null and the cast throws; any other exception type also
        // fails the cast. Only an HttpException passes.
        val error = runCatching { reviews.getAddonReviews("no_such_addon") }.exceptionOrNull()
        assertEquals(404, (error as HttpException).code())
    }

    @Test
    fun favoriteToggleInsertsThenFlips() = runBlocking {
        val addon = addons.getAddons("mcpack", "", 0).first()
        // The first toggle stores the add-on as a favourite; await waits until the stored
        // favourites flow shows it.
        addons.toggleFavoriteAddon(addon)
        assertEquals(listOf(addon.id), addons.favoriteAddons.await { it.isNotEmpty() }.map { it.id })
        addons.toggleFavoriteAddon(addon)
        addons.favoriteAddons.await { it.isEmpty() }
        // After the second toggle the row is still stored, and single() requires exactly one, but
        // isFavorite is false: the toggle flips the flag rather than deleting the add-on.
        assertFalse(addons.addonsFlow.await { true }.single().isFavorite)
    }

    @Test
    fun downloadedAddThenRemove() = runBlocking {
        val addon = addons.getAddons("mcworld", "", 0).first()
        // A file named after the last URL segment is created in filesDir, so the test can check
        // that removal deletes it.
        val file = File(context.filesDir, addon.downloads[0].url.substringAfterLast('/')).apply { writeText("saved") }
        addons.addDownloadedAddon(addon, addon.downloads[0])
        assertTrue(addons.addonsFlow.await { it.isNotEmpty() }.single().downloads[0].isDownloaded)
        // Removal is by id list. It must both clear isDownloaded on the stored row and delete the
        // file written above.
        addons.removeDownloadedAddons(listOf(addon.id))
        assertFalse(addons.addonsFlow.await { true }.single().downloads[0].isDownloaded)
        assertFalse(file.exists())
    }

    @Test
    fun recentQueriesInsertDeleteAndFlow() = runBlocking {
        val seen = mutableListOf<Set<String>>()
        // The collector runs in runBlocking's scope and records each emission as a set of words.
        // It must be cancelled at the end, or runBlocking would never return.
        val collector = launch { queries.getAddonsFlow().collect { list -> seen.add(list.map { it.word }.toSet()) } }
        // Polls every 10 ms until the latest recorded emission equals words. Only the last
        // emission counts, so intermediate states such as a set holding only castle are allowed.
        suspend fun awaitSeen(words: Set<String>) = withTimeout(10_000) { while (seen.lastOrNull() != words) delay(10) }
        awaitSeen(emptySet())
        queries.insertQuery(QueryAddon("castle"))
        queries.insertQuery(QueryAddon("dragon"))
        awaitSeen(setOf("castle", "dragon"))
        // A new QueryAddon built with the same word is enough to delete the stored query.
        queries.deleteQuery(QueryAddon("castle"))
        awaitSeen(setOf("dragon"))
        collector.cancel()
    }

    @Test
    fun viewModelsComeFromTheWiringFactory() {
        // use closes the controller after the block, which tears the activity down.
        Robolectric.buildActivity(ComponentActivity::class.java).setup().use { controller ->
            val activity = controller.get()
            // Builds the activity component's map of view model class names from the same
            // AppComponent the repositories come from.
            val keys = ActivityComponentImpl(component, ActivityRetainedComponent(component)).buildViewModelMap()
            val provider = ViewModelProvider(activity, DefaultViewModelFactories.getActivityFactory(activity, activity.defaultViewModelProviderFactory))
            assertEquals(16, keys.viewModelClassNames.size)
            // Each of the 16 names must resolve, through a provider backed by the activity
            // factory, to an instance of exactly that class.
            for (name in keys.viewModelClassNames) {
                @Suppress("UNCHECKED_CAST")
                assertEquals(name, provider[Class.forName(name) as Class<ViewModel>].javaClass.name)
            }
        }
    }
}
