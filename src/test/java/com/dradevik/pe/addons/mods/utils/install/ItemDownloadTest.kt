package com.dradevik.pe.addons.mods.utils.install

import addonserver.AddonServer
import android.app.Application
import android.net.Uri
import android.os.Looper
import android.view.View
import android.widget.ProgressBar
import android.widget.RelativeLayout
import android.widget.TextView
import com.dradevik.pe.addons.mods.R
import com.dradevik.pe.addons.mods.data.model.DownloadData
import java.io.File
import org.junit.Assert.assertArrayEquals
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.annotation.Config
import zlc.season.rxdownload4.manager.Completed
import zlc.season.rxdownload4.manager.manager
import zlc.season.rxdownload4.task.Task

/** A file row's download from the stand-in add-on server, over the RxDownload4 stand-in. */
@RunWith(RobolectricTestRunner::class)
@Config(application = Application::class)
class ItemDownloadTest {
    @Test
    fun rowDownloadsTheServersFileAndReportsCompletion() {
        val context: Application = RuntimeEnvironment.getApplication()
        val port = Uri.parse(context.getString(R.string.api_base_url)).port
        AddonServer.start(port)
        val served = File("stubs/addonserver/data/files/castle_furniture.mcpack").readBytes()
        val url = "http://localhost:$port/files/castle_furniture.mcpack"
        val progress = ProgressBar(context)
        val label = TextView(context)
        var completed = false
        ItemDownload(DownloadData(served.size.toLong(), "Castle", url, "")).subscribe(
            progress, label, "Install", context, RelativeLayout(context)
        ) { completed = true }

        // What ItemDownload.action starts for a new task (after the interstitial when ads show).
        Task(url).manager().start()
        val end = System.currentTimeMillis() + 10_000
        while (!completed && System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle()
            Thread.sleep(20)
        }

        assertTrue(completed)
        assertTrue(Task(url).manager().currentStatus() is Completed)
        assertEquals("Installed", label.text.toString())
        assertEquals(View.GONE, progress.visibility)
        assertArrayEquals(served, File(context.filesDir, "castle_furniture.mcpack").readBytes())
    }
}
