/*
 * Walks GuideActivity page by page when it is opened from an add-on. The add-on is loaded through
 * the app's repository from AddonServer and passed in with is_from_addon, DETAIL_KEY and
 * image_url. Each tap on tvNext must move the step caption forward. The last tap must start
 * InstallActivity with the same add-on and image url, and the guide must then finish.
 */
package com.dradevik.pe.addons.mods.ui.guide

import com.dradevik.pe.addons.mods.idle
import com.dradevik.pe.addons.mods.MainApplication
import addonserver.AddonServer
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.TextView
import app.di.AppComponent
import com.dradevik.pe.addons.mods.R
import com.dradevik.pe.addons.mods.data.model.Addon
import kotlinx.coroutines.runBlocking
import org.junit.Assert.assertEquals
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import repository.AddonRepository

/** Job 15: the guide opened from an add-on, page by page to the install screen. */
@RunWith(RobolectricTestRunner::class)
class GuideFlowTest {
    private val app get() = RuntimeEnvironment.getApplication() as MainApplication

    @Test
    fun guideNextGoesToTheInstallScreen() {
        // This class has no setUp, so the test starts the server itself on the port from
        // api_base_url.
        AddonServer.start(Uri.parse(app.getString(R.string.api_base_url)).port)
        val repository = (app.generatedComponent() as AppComponent).sourceProvider.get() as AddonRepository
        val addon = runBlocking { repository.getAddons("all", "", 0) }.first { it.id == "sky_castle" }
        val guide = Robolectric.buildActivity(GuideActivity::class.java, Intent(app, GuideActivity::class.java)
            .putExtra("is_from_addon", true).putExtra("DETAIL_KEY", addon).putExtra("image_url", addon.images[0].url))
            .setup().get()
        idle()
        val next = guide.findViewById<View>(R.id.tvNext)
        val caption = guide.findViewById<TextView>(R.id.stepText)
        // The caption is read only after idle(1_100), so the work the tap posted has run first.
        next.performClick(); idle(1_100)
        assertEquals(app.getString(R.string.tap_install_button), caption.text.toString())
        next.performClick(); idle(1_100)
        assertEquals(app.getString(R.string.import_game), caption.text.toString())
        // The third tap is past the last caption, so it leaves the guide instead of changing the
        // text.
        next.performClick(); idle()
        val intent = shadowOf(guide).nextStartedActivity
        assertEquals("com.dradevik.pe.addons.mods.ui.install.InstallActivity", intent.component!!.className)
        assertEquals(addon.id, intent.getParcelableExtra("DETAIL_KEY", Addon::class.java)!!.id)
        assertEquals(addon.images[0].url, intent.getStringExtra("image_url"))
        assertTrue(guide.isFinishing)
    }
}
