package rating

import android.view.View
import com.dradevik.pe.addons.mods.databinding.ActivityRateBinding
import com.dradevik.pe.addons.mods.ui.rating.RatingActivity

/**
 * Ends a Send (posted 1000 ms after it): the rating goes nowhere (the app has no rating API), so
 * the progress is hidden and the screen closes.
 */
class SendRatingRunnable(private val activity: RatingActivity, private val binding: ActivityRateBinding) : Runnable {
    override fun run() {
        binding.progress.root.visibility = View.GONE
        activity.finish()
    }
}
