/*
 * Drives the first-run screens through Robolectric: the splash, the language list, the
 * introduction pager and the exit dialog. Before each test, the idle helper lets pending
 * main-thread work run, and then both AppSettings flags are reset. This way every test starts from
 * a first run, whatever an earlier test left behind. The tests call idle after each action before
 * checking a screen. Where the splash waits on a background thread, splashNext polls against the
 * wall clock.
 */
package com.dradevik.pe.addons.mods.ui

import com.dradevik.pe.addons.mods.idle
import adconfig.AppSettings
import android.content.Intent
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AppCompatDelegate
import androidx.recyclerview.widget.RecyclerView
import com.dradevik.pe.addons.mods.R
import com.dradevik.pe.addons.mods.ui.introduction.IntroductionActivity
import com.dradevik.pe.addons.mods.ui.language.LanguageActivity
import com.dradevik.pe.addons.mods.ui.splash.SplashActivity
import com.dradevik.pe.addons.mods.widgets.dialog.ExitAppDialog
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog
import org.robolectric.shadows.ShadowToast

/** Jobs 1-3 and the exit dialog: start, choose a language, introduction, exit. */
@RunWith(RobolectricTestRunner::class)
class LaunchFlowTest {

    @Before
    fun firstRun() {
        // lets remote config's defaults (set on the main thread) apply
        idle()
        // With both flags false, the splash treats this run as the first one and the introduction
        // counts as not yet shown.
        AppSettings.isLanguageChosen = false
        AppSettings.isIntroShown = false
    }

    /** Runs the splash until it starts its next screen (the ad SDK starts on a background thread). */
    private fun splashNext(intent: Intent = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java)): Intent {
        val splash = Robolectric.buildActivity(SplashActivity::class.java, intent).setup().get()
        // The deadline is real time because the ad SDK's background thread does not advance with
        // the looper clock. Each round idles 100 ms and then sleeps 5 ms so that thread can
        // progress.
        val end = System.currentTimeMillis() + 10_000
        var next: Intent? = null
        while (next == null && System.currentTimeMillis() < end) {
            idle(100)
            Thread.sleep(5)
            next = shadowOf(splash).nextStartedActivity
        }
        assertTrue(splash.isFinishing)
        // If no activity started within 10 s, next is still null and !! throws; the splash must
        // also be finishing by then.
        return next!!
    }

    @Test
    fun startGoesToLanguageOnTheFirstRunAndToMainAfterwards() {
        // On a first run, with the language not yet chosen, the splash's next screen is
        // LanguageActivity.
        assertEquals(LanguageActivity::class.java.name, splashNext().component!!.className)
        // a free user's Language screen shows the native ad the splash preloaded
        val language = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        idle()
        val slot = language.findViewById<View>(R.id.viewNativeAdBottom)
        assertEquals(View.VISIBLE, slot.visibility)
        // The ad slot must be visible, and its headline must read "Ad".
        assertEquals("Ad", slot.findViewById<TextView>(R.id.ad_headline).text.toString())

        AppSettings.isLanguageChosen = true
        val push = Intent(RuntimeEnvironment.getApplication(), SplashActivity::class.java).putExtra("deep_link", "x")
        // Once the language is chosen, the splash goes to MainActivity and passes the "deep_link"
        // extra through unchanged.
        val next = splashNext(push)
        assertEquals("com.dradevik.pe.addons.mods.ui.main.MainActivity", next.component!!.className)
        assertEquals("x", next.getStringExtra("deep_link"))
    }

    @Test
    fun doneWithNoLanguageShowsItsToast() {
        val activity = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        idle()
        // The list must offer 15 languages.
        assertEquals(15, activity.findViewById<RecyclerView>(R.id.rvLanguage).adapter!!.itemCount)
        activity.findViewById<View>(R.id.ivDone).performClick()
        assertEquals(activity.getString(R.string.please_select_a_language), ShadowToast.getTextOfLatestToast())
        // A Done tap with nothing selected shows the toast and starts no activity.
        assertEquals(null, shadowOf(activity).nextStartedActivity)
    }

    @Test
    fun choosingALanguageSetsTheLocaleAndStartsTheIntroduction() {
        val activity = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        idle()
        val list = activity.findViewById<RecyclerView>(R.id.rvLanguage)
        // The list is measured and laid out at 480 by 2000 so that rows are bound. Without this,
        // findViewHolderForAdapterPosition returns null and the !! below throws.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(2000, View.MeasureSpec.EXACTLY))
        list.layout(0, 0, 480, 2000)
        // "Français" is the fifth row
        list.findViewHolderForAdapterPosition(4)!!.itemView.performClick()
        idle()
        activity.findViewById<View>(R.id.ivDone).performClick()
        idle()

        // Choosing French and tapping Done sets the application locales to exactly "fr", starts
        // the introduction and marks the language as chosen.
        assertEquals("fr", AppCompatDelegate.getApplicationLocales().toLanguageTags())
        assertEquals(IntroductionActivity::class.java.name, shadowOf(activity).nextStartedActivity.component!!.className)
        assertTrue(AppSettings.isLanguageChosen)
    }

    @Test
    fun introductionGoesPageByPageToMain() {
        val controller = Robolectric.buildActivity(IntroductionActivity::class.java).setup()
        val activity = controller.get()
        val pager = activity.binding!!.pager
        idle()
        // free user with ads on: intro 0, intro 1, full-screen native ad page, intro 2
        assertEquals(4, pager.adapter!!.itemCount)
        // ViewPager2's FragmentStateAdapter tags each page fragment "f" plus its item id, which by
        // default is the position. This finds the view on the current page after idling.
        fun page(id: Int): View {
            idle()
            return activity.supportFragmentManager.findFragmentByTag("f${pager.currentItem}")!!.requireView().findViewById(id)
        }
        // The trace runs: Next goes to 1, Back returns to 0, Next twice reaches the ad page at 2,
        // Close there moves to 3, and Next on the last page starts Main.
        page(R.id.tvNext).performClick()
        assertEquals(1, pager.currentItem)
        // Back moves the pager one page back instead of leaving the activity.
        activity.onBackPressedDispatcher.onBackPressed()
        assertEquals(0, pager.currentItem)
        page(R.id.tvNext).performClick()
        page(R.id.tvNext).performClick()
        assertEquals(2, pager.currentItem)
        // The ad page is left with its close button, not with Next.
        page(R.id.imgClose).performClick()
        assertEquals(3, pager.currentItem)
        page(R.id.tvNext).performClick()
        idle()

        val main = shadowOf(activity).nextStartedActivity
        assertEquals("com.dradevik.pe.addons.mods.ui.main.MainActivity", main.component!!.className)
        // The flags must equal exactly NEW_TASK or CLEAR_TASK; any extra flag fails.
        assertEquals(Intent.FLAG_ACTIVITY_NEW_TASK or Intent.FLAG_ACTIVITY_CLEAR_TASK, main.flags)
        assertTrue(activity.isFinishing)
        assertTrue(AppSettings.isIntroShown)
    }

    @Test
    fun backOnTheFirstRunLanguageShowsTheExitDialog() {
        val activity = Robolectric.buildActivity(LanguageActivity::class.java).setup().get()
        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // The cast fails if the latest dialog is not an ExitAppDialog.
        val dialog = ShadowDialog.getLatestDialog() as ExitAppDialog
        assertTrue(dialog.isShowing)

        dialog.findViewById<View>(R.id.btn_cancel).performClick()
        assertFalse(dialog.isShowing)
        // Cancel closes the dialog and leaves the Language screen open.
        assertFalse(activity.isFinishing)

        activity.onBackPressedDispatcher.onBackPressed()
        idle()
        // A second Back shows the same dialog object again. Its Exit button then finishes the
        // activity.
        assertTrue(dialog.isShowing)
        assertNotNull(dialog.findViewById<View>(R.id.btn_exit))
        dialog.findViewById<View>(R.id.btn_exit).performClick()
        assertTrue(activity.isFinishing)
    }
}
