package rating

import android.content.Intent
import android.view.View
import com.dradevik.pe.addons.mods.ui.rating.RatingActivity

/**
 * The rating screen's buttons, by kind: 0 Back and 2 Cancel close the screen; 1 Share offers the
 * app's store page to other apps.
 */
class RatingClickListener(private val activity: RatingActivity, private val kind: Int) : View.OnClickListener {
    override fun onClick(view: View) {
        when (kind) {
            1 -> {
                val intent = Intent(Intent.ACTION_SEND)
                intent.type = "text/plain"
                intent.putExtra(Intent.EXTRA_TEXT, "https://play.google.com/store/apps/details?id=" + activity.packageName)
                activity.startActivity(Intent.createChooser(intent, null))
            }
            else -> activity.finish()
        }
    }
}
