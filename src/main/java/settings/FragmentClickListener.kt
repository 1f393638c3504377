package settings

import android.content.Intent
import android.view.View
import androidx.fragment.app.Fragment
import com.dradevik.pe.addons.mods.R
import com.dradevik.pe.addons.mods.extensions.openWebPage
import com.dradevik.pe.addons.mods.ui.rating.RatingActivity

/**
 * The Settings rows that open something outside the app's own tabs: 0 Policy opens the privacy
 * policy page, 1 Rate opens the rating screen, any other id (2, Refund) opens the store's
 * subscriptions page, where a subscription is cancelled and refunded.
 */
class FragmentClickListener(private val fragment: Fragment, private val id: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        val activity = fragment.requireActivity()
        when (id) {
            0 -> activity.openWebPage(activity.getString(R.string.privacy_policy_url))
            1 -> activity.startActivity(Intent(activity, RatingActivity::class.java))
            else -> activity.openWebPage(activity.getString(R.string.refund_url))
        }
    }
}
