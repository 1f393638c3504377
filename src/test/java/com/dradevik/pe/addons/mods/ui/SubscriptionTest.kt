/*
 * Tests the subscription screen. It checks the three billing products and their prices, the close
 * button that appears after 3 s, the privacy link, and Continue both without and with a successful
 * purchase. subscribe() opens the screen, waits until the list holds three rows, idles so the rows
 * are laid out, and then reads each row's sale price. premium reads the current value of the
 * premium flow on every access. In the paid test, the AddonServer listens on the
 * tracking_domain_url port to receive the purchase post. The purchases list is cleared first, so
 * posts from other tests do not count.
 */
package com.dradevik.pe.addons.mods.ui

import com.dradevik.pe.addons.mods.idle
import com.dradevik.pe.addons.mods.waitUntil
import addonserver.AddonServer
import android.app.Activity
import android.content.Intent
import android.content.pm.ActivityInfo
import android.content.pm.ResolveInfo
import android.net.Uri
import android.view.View
import android.widget.TextView
import androidx.appcompat.app.AlertDialog
import androidx.recyclerview.widget.RecyclerView
import com.android.billingclient.api.BillingClient
import com.dradevik.pe.addons.mods.R
import com.dradevik.pe.addons.mods.ui.subscription.SubscriptionActivity
import fxc.dev.common.premium.DefaultPremiumManager
import fxc.dev.common.premium.PremiumManager
import fxc.dev.common.premium.PremiumPrefs
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowDialog

/** Jobs 19 and 20: products from billing, Continue, a purchase making the user premium and its post. */
@RunWith(RobolectricTestRunner::class)
class SubscriptionTest {
    private val app = RuntimeEnvironment.getApplication()
    /**
     * The cast fails if PremiumManager.INSTANCE is not a DefaultPremiumManager.
     */
    private val premium get() = (PremiumManager.INSTANCE as DefaultPremiumManager).premiumFlow.value

    /** Lets remote config's defaults (set on the main thread) apply: the week / month / year flags. */
    @Before
    fun remoteDefaults() = idle()

    /** The screen once billing has listed its products; the rows' prices. */
    private fun subscribe(): Pair<SubscriptionActivity, List<String>> {
        val activity = Robolectric.buildActivity(SubscriptionActivity::class.java).setup().get()
        val list = activity.findViewById<RecyclerView>(R.id.rvProducts)
        // Products arrive asynchronously; the idle after this lets rows 0 to 2 get view holders
        // before their prices are read.
        waitUntil { list.adapter!!.itemCount == 3 }
        idle()
        val prices = (0 until 3).map {
            list.findViewHolderForAdapterPosition(it)!!.itemView.findViewById<TextView>(R.id.tvSalePrice).text.toString()
        }
        return activity to prices
    }

    @Test
    fun productsAreListedWithTheirPricesAndCloseAppearsAfterThreeSeconds() {
        val (activity, prices) = subscribe()
        // The prices must appear in week, month, year order.
        assertEquals(listOf("$1.99/week", "$4.99/month", "$29.99/year"), prices)
        assertEquals(View.GONE, activity.findViewById<View>(R.id.layoutLoading).visibility)
        assertEquals(View.VISIBLE, activity.findViewById<View>(R.id.btnContinue).visibility)

        val close = activity.findViewById<View>(R.id.ivClose)
        // At first, close is INVISIBLE, which keeps its space, rather than GONE. After 3000 ms it
        // is VISIBLE.
        assertEquals(View.INVISIBLE, close.visibility)
        idle(3000)
        assertEquals(View.VISIBLE, close.visibility)
        // a browser is installed: the privacy page opens in it
        val browser = ResolveInfo().apply { activityInfo = ActivityInfo().apply { packageName = "browser"; name = "Browser" } }
        // Registering a browser lets the ACTION_VIEW intent for the privacy URL resolve, so the
        // tap starts an activity whose data is that URL.
        shadowOf(app.packageManager).addResolveInfoForIntent(Intent(Intent.ACTION_VIEW, Uri.parse(app.getString(R.string.privacy_policy_url))), browser)
        activity.findViewById<View>(R.id.tvPrivacy).performClick()
        assertEquals(Uri.parse(app.getString(R.string.privacy_policy_url)), shadowOf(activity).nextStartedActivity.data)
    }

    @Test
    fun continueEndsUnpaidWithTheBillingStandIn() {
        AddonServer.purchases.clear()
        val (activity, _) = subscribe()
        val list = activity.findViewById<RecyclerView>(R.id.rvProducts)
        // Tapping the year row selects it and deselects the week row: only one row is selected at
        // a time.
        list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.container).performClick()
        waitUntil { list.findViewHolderForAdapterPosition(2)!!.itemView.findViewById<View>(R.id.container).isSelected }
        assertFalse(list.findViewHolderForAdapterPosition(0)!!.itemView.findViewById<View>(R.id.container).isSelected)

        activity.findViewById<View>(R.id.btnContinue).performClick()
        idle(500)
        // With no successful purchase arranged, Continue leaves the user non-premium and
        // unsubscribed, keeps the screen open and posts nothing.
        assertFalse(premium)
        assertFalse(PremiumPrefs.isSubscribed)
        assertFalse(activity.isFinishing)
        assertTrue(AddonServer.purchases.isEmpty())
    }

    @Test
    fun aPurchaseMakesTheUserPremiumAndIsPostedToTheServer() {
        AddonServer.start(Uri.parse(app.getString(R.string.tracking_domain_url)).port)
        AddonServer.purchases.clear()
        val (activity, _) = subscribe()
        assertFalse(premium)

        // The success is arranged before Continue is tapped, so the purchase that Continue starts
        // is the one that succeeds.
        BillingClient.succeedNextPurchase()
        activity.findViewById<View>(R.id.btnContinue).performClick()
        waitUntil { premium }
        waitUntil { AddonServer.purchases.isNotEmpty() }
        assertTrue(PremiumPrefs.isSubscribed)
        val post = AddonServer.purchases.single()
        // The post body is the assertion message, so a failure prints it. The body must contain
        // the package name and an order id that begins with "GPA.0000-0000-0000-".
        assertTrue(post, post.contains(app.packageName) && post.contains("GPA.0000-0000-0000-"))

        // After the purchase an AlertDialog appears. Its positive button finishes the screen with
        // RESULT_OK.
        waitUntil { ShadowDialog.getLatestDialog() is AlertDialog }
        (ShadowDialog.getLatestDialog() as AlertDialog).getButton(AlertDialog.BUTTON_POSITIVE).performClick()
        idle()
        assertTrue(activity.isFinishing)
        assertEquals(Activity.RESULT_OK, shadowOf(activity).resultCode)
    }
}
