/*
 * Checks that a BaseActivity and a BaseFragment hosted in it react when the connection drops and
 * comes back, using probe subclasses that count each onLayoutReady call as a reload. The test
 * builds the activity, runs the main looper, and then uses Robolectric's shadow
 * ConnectivityManager to clear the active network info and call onLost on every registered network
 * callback. At that point the no-internet dialog must show and no reload may happen. It then
 * restores the saved network info and calls onAvailable, which must dismiss the dialog and reload
 * both the activity and the fragment exactly once more.
 */
package com.dradevik.pe.addons.mods.ui.base

import android.app.AlertDialog
import android.net.ConnectivityManager
import android.os.Bundle
import android.os.Looper
import android.view.LayoutInflater
import android.view.ViewGroup
import com.dradevik.pe.addons.mods.R
import com.dradevik.pe.addons.mods.databinding.ActivitySplashBinding
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowAlertDialog

/** Job 24: offline shows the no-internet dialog; when the connection is back the screen reloads. */
@RunWith(RobolectricTestRunner::class)
class NoInternetTest {

    /**
     * Holds one BaseViewModel in a val so createViewModel hands back the same model on every call;
     * reloads is the count the test reads after each connectivity change.
     */
    class ProbeFragment : BaseFragment<BaseViewModel, ActivitySplashBinding>() {
        var reloads = 0
        private val model = BaseViewModel()
        override fun createBinding(inflater: LayoutInflater, container: ViewGroup?) = ActivitySplashBinding.inflate(inflater, container, false)
        override fun createViewModel() = model
        override fun onLayoutReady() { reloads++ }
    }

    class ProbeActivity : BaseActivity<ActivitySplashBinding, BaseViewModel>() {
        var reloads = 0
        val fragment = ProbeFragment()
        private val model = BaseViewModel()
        override fun createBinding(inflater: LayoutInflater) = ActivitySplashBinding.inflate(inflater)
        override fun getViewModel() = model
        override fun onLayoutReady() { reloads++ }

        override fun onCreate(savedInstanceState: Bundle?) {
            super.onCreate(savedInstanceState)
            // commitNow attaches the fragment before onCreate returns, so the fragment is already
            // in place when setup() finishes and can answer the first connectivity events.
            supportFragmentManager.beginTransaction().add(android.R.id.content, fragment).commitNow()
        }
    }

    @Test
    fun offlineShowsTheDialogAndTheReturningConnectionReloads() {
        val screen = Robolectric.buildActivity(ProbeActivity::class.java).setup().get()
        val connectivity = screen.getSystemService(ConnectivityManager::class.java)
        // The same Network object is passed later to both onLost and onAvailable, and online keeps
        // the original NetworkInfo so the online state can be put back exactly.
        val network = connectivity.activeNetwork!!
        val online = connectivity.activeNetworkInfo
        // Runs the queued main-looper work, so posted callbacks and dialog changes have happened
        // before each assertion.
        fun idle() = shadowOf(Looper.getMainLooper()).idle()
        idle()
        assertEquals(1, screen.reloads)
        assertEquals(1, screen.fragment.reloads)

        // The info is cleared before the callbacks run, so any connectivity check inside onLost
        // already sees no network.
        shadowOf(connectivity).setActiveNetworkInfo(null)
        shadowOf(connectivity).networkCallbacks.forEach { it.onLost(network) }
        idle()
        val dialog = ShadowAlertDialog.getLatestAlertDialog() as AlertDialog
        assertTrue(dialog.isShowing)
        assertEquals(screen.getString(R.string.no_internet_connection_title), shadowOf(dialog).title)
        // Losing the connection must not count as a reload, so the count stays at 1.
        assertEquals(1, screen.reloads)

        // The info is restored before onAvailable for the same reason: a check made inside the
        // callback must see the device online.
        shadowOf(connectivity).setActiveNetworkInfo(online)
        shadowOf(connectivity).networkCallbacks.forEach { it.onAvailable(network) }
        idle()
        assertFalse(dialog.isShowing)
        // The returning connection adds one reload to each counter, so both go from 1 to 2.
        assertEquals(2, screen.reloads)
        assertEquals(2, screen.fragment.reloads)
    }
}
