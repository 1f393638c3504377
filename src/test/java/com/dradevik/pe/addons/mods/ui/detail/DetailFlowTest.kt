/*
 * Runs the add-on detail, download, import and install screens end to end against AddonServer,
 * which setUp starts on the port taken from the api_base_url string so that the app's own
 * repository reaches it. Add-ons are fetched through the AddonRepository from the app's DI
 * component and passed to DetailActivity in the DETAIL_KEY extra, the same way the app passes
 * them. Downloads start with a tap on the first row of rvDownload, and waitFor polls until that
 * row's label reads Installed. served and saved then compare the file on the server's disk with
 * the copy in filesDir. installGame registers the game's package in the shadow package manager for
 * the import tests.
 */
package com.dradevik.pe.addons.mods.ui.detail

import com.dradevik.pe.addons.mods.idle
import com.dradevik.pe.addons.mods.MainApplication
import addonserver.AddonServer
import android.content.ComponentName
import android.content.Intent
import android.content.IntentFilter
import android.content.pm.PackageInfo
import android.net.Uri
import android.view.View
import android.widget.ImageView
import android.widget.TextView
import app.di.AppComponent
import com.dradevik.pe.addons.mods.R
import com.dradevik.pe.addons.mods.setPremium
import com.dradevik.pe.addons.mods.data.model.Addon
import com.dradevik.pe.addons.mods.ui.install.InstallActivity
import com.dradevik.pe.addons.mods.widgets.dialog.RewardAdsDialog
import com.google.android.play.core.review.ReviewManager
import java.io.File
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import repository.AddonRepository

/** Jobs 12-14 and 16: detail, downloads behind the reward gate, import into the game, install screen. */
@RunWith(RobolectricTestRunner::class)
class DetailFlowTest {
    /**
     * Getters fetch the application on every access, so each test uses the application Robolectric
     * created for that test.
     */
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication
    /**
     * Cast to AddonRepository so tests can call its suspend queries and read its flows directly.
     */
    private val addons get() = (app.generatedComponent() as AppComponent).sourceProvider.get() as AddonRepository

    @Before
    fun setUp() {
        AddonServer.start(Uri.parse(app.getString(R.string.api_base_url)).port)
        idle()
    }

    /**
     * Polls done for up to ten seconds, calling idle(50) and sleeping 10 ms between checks so work
     * on other threads can advance. The last assertTrue checks done once more, so a condition that
     * becomes true right at the deadline still passes; otherwise the failure carries the message
     * what.
     */
    private fun waitFor(what: String, done: () -> Boolean) {
        val end = System.currentTimeMillis() + 10_000
        while (!done() && System.currentTimeMillis() < end) {
            idle(50)
            Thread.sleep(10)
        }
        assertTrue(what, done())
    }

    /**
     * Searches result pages 0 and 1 of category "all" with an empty query; first throws if the id
     * is on neither page.
     */
    private fun serverAddon(id: String): Addon = runBlocking {
        (addons.getAddons("all", "", 0) + addons.getAddons("all", "", 1)).first { it.id == id }
    }

    /**
     * The trailing idle lets the initial load and binding finish before callers read the views.
     */
    private fun openDetail(addon: Addon): DetailActivity =
        Robolectric.buildActivity(DetailActivity::class.java, Intent(app, DetailActivity::class.java).putExtra("DETAIL_KEY", addon))
            .setup().get().also { idle() }

    /**
     * Row 0 must be laid out; otherwise findViewHolderForAdapterPosition returns null and the !!
     * fails. Every test here acts on the first file only.
     */
    private fun DetailActivity.tapFile() {
        val row = binding!!.rvDownload.findViewHolderForAdapterPosition(0)!!.itemView
        row.performClick()
        idle()
    }

    private fun DetailActivity.label() =
        binding!!.rvDownload.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvDownload).text.toString()

    /**
     * Builds the path from the last URL segment: a url ending in /files/x.mcworld is read from
     * stubs/addonserver/data/files/x.mcworld, relative to the working directory.
     */
    private fun served(addon: Addon) = File("stubs/addonserver/data/files/" + addon.downloads[0].url.substringAfterLast('/')).readBytes()

    /**
     * The app is expected to store the download in filesDir under that same last URL segment.
     */
    private fun saved(addon: Addon) = File(app.filesDir, addon.downloads[0].url.substringAfterLast('/'))

    /** A premium user's tap: the file downloads at once; waits until the row shows it installed. */
    private fun DetailActivity.downloadAsPremium() {
        setPremium(true)
        tapFile()
        // Completion is detected only by the row's literal "Installed" text.
        waitFor("download completes") { label() == "Installed" }
    }

    /**
     * Adds a launcher activity so the app can find the game. withViewer also adds an ACTION_VIEW
     * filter for application/octet-stream, which is what the import intent must resolve against to
     * reach the game directly.
     */
    private fun installGame(withViewer: Boolean) {
        val pm = shadowOf(app.packageManager)
        val game = ComponentName("com.mojang.minecraftpe", "com.mojang.minecraftpe.MainActivity")
        pm.installPackage(PackageInfo().apply { packageName = game.packageName })
        pm.addActivityIfNotPresent(game)
        pm.addIntentFilterForActivity(game, IntentFilter(Intent.ACTION_MAIN).apply { addCategory(Intent.CATEGORY_LAUNCHER) })
        if (withViewer) {
            pm.addIntentFilterForActivity(game, IntentFilter(Intent.ACTION_VIEW).apply {
                addCategory(Intent.CATEGORY_DEFAULT)
                addDataType("application/octet-stream")
            })
        }
    }

    @Test
    fun detailShowsAnAddonFromTheServer() {
        // The expected 4.5, 2 and 120 are the server's data for sky_castle.
        val addon = serverAddon("sky_castle")
        val b = openDetail(addon).binding!!
        assertEquals("Sky Castle", b.tvName.text.toString())
        assertEquals(addon.text, b.tvInfo.text.toString())
        assertEquals("4.5", b.tvCountRate.text.toString())
        assertEquals("2", b.tvCountComment.text.toString())
        assertEquals("120", b.tvCountHeart.text.toString())
        assertEquals(1, b.rvDownload.adapter!!.itemCount)
        assertEquals("Sky Castle", b.rvDownload.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<TextView>(R.id.tvTitle).text.toString())
        assertEquals(addon.images.size, (b.bannerAddon.adapter as adapters.ImageBannerAdapter).realCount)
    }

    @Test
    fun favoriteFromDetail() {
        val addon = serverAddon("desert_temple")
        val activity = openDetail(addon)
        activity.binding!!.rlFavorites.performClick()
        // This is checked in two stages: first the favorite must reach the repository's flow, then
        // the heart must be redrawn; createdFromResId tells which drawable resource was set.
        waitFor("stored as favorite") { runBlocking { addons.favoriteAddons.first() }.any { it.id == addon.id } }
        waitFor("heart drawn selected") {
            shadowOf(activity.binding!!.imgHeart.drawable).createdFromResId == R.drawable.ic_heart_selected
        }
    }

    @Test
    fun freeUserSeesTheRewardDialogAndGetsTheFileAfterTheRewardedAd() {
        val addon = serverAddon("island_survival")
        val activity = openDetail(addon)
        activity.tapFile()
        // A free user's tap opens the RewardAdsDialog, found by its tag, and nothing is saved yet.
        // The download runs only after llWatchVideo is clicked.
        val dialog = activity.supportFragmentManager.findFragmentByTag("RewardAdsDialog") as RewardAdsDialog
        assertTrue(dialog.isAdded)
        assertTrue(!saved(addon).exists())
        dialog.binding.llWatchVideo.performClick()
        waitFor("download completes after the reward") { activity.label() == "Installed" }
        assertArrayEquals(served(addon), saved(addon).readBytes())
    }

    @Test
    fun premiumUserDownloadsAtOnce() {
        val addon = serverAddon("dragon_mobs")
        val activity = openDetail(addon)
        // The counter is read before the download so the assertion checks that exactly one more
        // review flow is launched.
        val reviewFlows = ReviewManager.launchedFlows
        activity.downloadAsPremium()
        assertEquals(reviewFlows + 1, ReviewManager.launchedFlows)
        assertEquals(null, activity.supportFragmentManager.findFragmentByTag("RewardAdsDialog"))
        assertTrue(saved(addon).exists())
    }

    @Test
    fun downloadedFileMatchesTheServerAndIsStoredAsDownloaded() {
        val addon = serverAddon("neon_shaders")
        openDetail(addon).downloadAsPremium()
        assertArrayEquals(served(addon), saved(addon).readBytes())
        // The downloaded flag is stored asynchronously, so addonsFlow is polled until the add-on
        // has some download with isDownloaded set.
        waitFor("stored as downloaded") {
            runBlocking { addons.addonsFlow.first() }.any { it.id == addon.id && it.downloads.any { d -> d.isDownloaded } }
        }
    }

    @Test
    fun aFileSentInChunksWithNoLengthDownloads() {
        val bytes = served(serverAddon("sky_castle"))
        // Port 0 lets the OS pick a free port. Calling sendResponseHeaders with length 0 makes the
        // JDK server send the body chunked with no Content-Length, so the app must read the file
        // to the end of the stream.
        val chunked = com.sun.net.httpserver.HttpServer.create(java.net.InetSocketAddress("127.0.0.1", 0), 0)
        chunked.createContext("/") { exchange ->
            exchange.sendResponseHeaders(200, 0)
            exchange.responseBody.use { it.write(bytes) }
        }
        chunked.start()
        try {
            val url = "http://127.0.0.1:${chunked.address.port}/files/chunked.mcworld"
            // Only the first download's url is changed, so saved() expects the file under the name
            // chunked.mcworld.
            val addon = serverAddon("sky_castle").let { it.copy(downloads = listOf(it.downloads[0].copy(url = url))) }
            openDetail(addon).downloadAsPremium()
            assertArrayEquals(bytes, saved(addon).readBytes())
        } finally {
            // Stopping the server in finally frees the port even when an assertion fails.
            chunked.stop(0)
        }
    }

    @Test
    fun importWithTheGameInstalledHandsTheFileToTheGame() {
        installGame(withViewer = true)
        val addon = serverAddon("sky_castle")
        val activity = openDetail(addon)
        activity.downloadAsPremium()
        // Tapping a row whose file is already downloaded opens the import dialog instead of
        // downloading again.
        activity.tapFile()
        val dialog = ShadowDialog.getLatestDialog()
        assertTrue(dialog.isShowing)
        dialog.findViewById<View>(R.id.btnImport).performClick()
        idle()
        // The import must be an ACTION_VIEW of a content URI under the app's provider authority,
        // sent to the game package with read permission granted, so the game can open a file kept
        // in the app's private storage.
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("content", intent.data!!.scheme)
        assertEquals("com.dradevik.pe.addons.mods.provider", intent.data!!.authority)
        assertEquals("com.mojang.minecraftpe", intent.component!!.packageName)
        assertTrue(intent.flags and Intent.FLAG_GRANT_READ_URI_PERMISSION != 0)
    }

    @Test
    fun importWithoutTheGameOpensTheStorePage() {
        // installGame is not called here, so the game is absent and the import falls back to its
        // store page.
        val addon = serverAddon("desert_temple")
        val activity = openDetail(addon)
        activity.downloadAsPremium()
        activity.tapFile()
        ShadowDialog.getLatestDialog().findViewById<View>(R.id.btnImport).performClick()
        idle()
        val intent = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_VIEW, intent.action)
        assertEquals("market://details?id=com.mojang.minecraftpe", intent.dataString)
    }

    @Test
    fun installScreenShowsTheImageAndHandsTheAddonOn() {
        val addon = serverAddon("island_survival")
        // InstallActivity receives the add-on in DETAIL_KEY plus the url of its first image.
        val install = Robolectric.buildActivity(InstallActivity::class.java, Intent(app, InstallActivity::class.java)
            .putExtra("DETAIL_KEY", addon).putExtra("image_url", addon.images[0].url))
            .setup().get()
        val image = install.findViewById<ImageView>(R.id.imgAddons)
        // The image loads asynchronously, so the test polls until a drawable is set.
        waitFor("add-on image shown") { image.drawable != null }
        install.findViewById<View>(R.id.cvInstall).performClick()
        idle()
        val intent = shadowOf(install).nextStartedActivity
        assertEquals(DetailActivity::class.java.name, intent.component!!.className)
        assertEquals(addon.id, intent.getParcelableExtra("DETAIL_KEY", Addon::class.java)!!.id)
        // After handing the add-on on to DetailActivity, the install screen finishes itself.
        assertTrue(install.isFinishing)
    }
}
