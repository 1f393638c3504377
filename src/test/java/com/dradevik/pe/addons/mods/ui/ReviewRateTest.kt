/*
 * Checks the review list and the rating form. reviews() starts the AddonServer on the api_base_url
 * port and opens ReviewActivity with the add-on id under a literal extra key. Because loading is
 * asynchronous, the tests wait with waitUntil until the adapter or a toast changes. RatingActivity
 * needs no extras. Its Send button shows a toast for each missing field, checked in order: star
 * first, then comment. Once both are filled in, Send shows the progress view and then finishes the
 * activity.
 */
package com.dradevik.pe.addons.mods.ui

import com.dradevik.pe.addons.mods.idle
import com.dradevik.pe.addons.mods.waitUntil
import addonserver.AddonServer
import android.content.Intent
import android.net.Uri
import android.view.View
import android.widget.EditText
import android.widget.TextView
import androidx.recyclerview.widget.RecyclerView
import app.ads.ValueItem
import com.dradevik.pe.addons.mods.R
import com.dradevik.pe.addons.mods.data.model.Review
import com.dradevik.pe.addons.mods.ui.rating.RatingActivity
import com.dradevik.pe.addons.mods.ui.review.ReviewActivity
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import org.robolectric.shadows.ShadowToast
import review.adapter.ReviewAdapter

/** Jobs 17 and 18: an add-on's reviews from the server, rating with its checks. */
@RunWith(RobolectricTestRunner::class)
class ReviewRateTest {
    private val app = RuntimeEnvironment.getApplication()

    /** The text of the latest toast (the app's error toast is a custom view). */
    private fun toast() = ShadowToast.getLatestToast()?.view?.findViewById<TextView>(android.R.id.message)?.text?.toString()

    private fun reviews(id: String): ReviewActivity {
        // The server must be listening before the activity starts its request.
        AddonServer.start(Uri.parse(app.getString(R.string.api_base_url)).port)
        val intent = Intent(app, ReviewActivity::class.java).putExtra("com.dradevik.pe.addons.mods.ui.review.ID_KEY", id)
        return Robolectric.buildActivity(ReviewActivity::class.java, intent).setup().get()
    }

    @Test
    fun reviewsOfTheAddonComeFromTheServerAndAnErrorShowsItsMessage() {
        val list = reviews("sky_castle").findViewById<RecyclerView>(R.id.rvReview)
        val adapter = list.adapter as ReviewAdapter
        // The list fills asynchronously; this waits until both reviews are present.
        waitUntil { adapter.itemCount == 2 }
        // Each item is a ValueItem that wraps a Review; the casts fail if the adapter holds any
        // other item type.
        val rows = adapter.currentList.map { ((it as ValueItem).item as Review).user.username }
        assertEquals(listOf("Alex", "Steve"), rows)
        // Idling lets the RecyclerView lay out its rows, so position 0 has a view holder.
        idle()
        val firstRow = list.findViewHolderForAdapterPosition(0)!!.itemView
        assertEquals("Alex", firstRow.findViewById<TextView>(R.id.tvUsername).text.toString())

        // a placeholder (fake_) add-on asks for a fixed id the server does not know
        ShadowToast.reset()
        reviews("fake_1")
        waitUntil { toast() != null }
        // A failed load shows the generic error string, not the server's message.
        assertEquals(app.getString(R.string.error), toast())
    }

    @Test
    fun sendNeedsAStarAndACommentThenShowsProgressAndCloses() {
        val activity = Robolectric.buildActivity(RatingActivity::class.java).setup().get()
        val send = activity.findViewById<View>(R.id.tvSend)
        val progress = activity.findViewById<View>(R.id.progress)

        send.performClick()
        // A tap with no star selected shows the star toast first, before the comment is checked.
        assertEquals(app.getString(R.string.please_select_star), toast())
        activity.findViewById<View>(R.id.imgStar4).performClick()
        assertEquals(4, activity.selectedStars)
        activity.findViewById<View>(R.id.imgStar1).performClick()
        // Tapping star 4 and then star 1 leaves 1 selected, so a lower tap lowers the rating
        // instead of being ignored.
        assertEquals(1, activity.selectedStars)
        idle(1000) // the safe click lets Send be tapped again after 1 s
        send.performClick()
        // With a star chosen but an empty comment, Send shows the comment toast.
        assertEquals(app.getString(R.string.please_type_your_comment), toast())

        activity.findViewById<EditText>(R.id.edtComment).setText("Great map")
        idle(1000)
        send.performClick()
        assertEquals(View.VISIBLE, progress.visibility)
        // Once both fields are filled, Send shows the progress view at once and keeps the screen
        // open. After 1000 ms the progress is gone and the activity is finishing.
        assertFalse(activity.isFinishing)
        idle(1000)
        assertEquals(View.GONE, progress.visibility)
        assertTrue(activity.isFinishing)
    }

    @Test
    fun backAndCancelCloseAndShareOffersTheStorePage() {
        val activity = Robolectric.buildActivity(RatingActivity::class.java).setup().get()
        activity.findViewById<View>(R.id.imgShare).performClick()
        val chooser = shadowOf(activity).nextStartedActivity
        assertEquals(Intent.ACTION_CHOOSER, chooser.action)
        val share = chooser.getParcelableExtra<Intent>(Intent.EXTRA_INTENT)!!
        // Share wraps a send intent in a chooser, and its text is the app's Play Store page.
        assertEquals("https://play.google.com/store/apps/details?id=" + app.packageName, share.getStringExtra(Intent.EXTRA_TEXT))
        activity.findViewById<View>(R.id.tvCancel).performClick()
        assertTrue(activity.isFinishing)
        // A fresh instance is needed because the first one is already finishing after Cancel.
        val other = Robolectric.buildActivity(RatingActivity::class.java).setup().get()
        other.findViewById<View>(R.id.imgBack).performClick()
        assertTrue(other.isFinishing)
    }
}
