package app.language.listeners

import android.view.View

import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.dradevik.pe.addons.mods.databinding.LanguageBinding
import com.dradevik.pe.addons.mods.ui.language.LanguageActivity

class GuideScrollListener(
    private val binding: LanguageBinding,
    private val activity: LanguageActivity
) : RecyclerView.OnScrollListener() {

    // Hides the guide while scrolling down and shows it again at the top of the list
    // as long as no language has been chosen.
    override fun onScrolled(recyclerView: RecyclerView, dx: Int, dy: Int) {
        // A dy of zero leaves the guide as it is.
        if (dy > 0) {
            binding.clGuide.visibility = View.GONE
        } else if (dy < 0) {
            // The cast throws if the list uses any other layout manager.
            val layoutManager = recyclerView.layoutManager as LinearLayoutManager
            // Showing the guide needs both the first item in view and no chosen language.
            if (layoutManager.findFirstVisibleItemPosition() == 0 && activity.selectedLanguageCode == null) {
                binding.clGuide.visibility = View.VISIBLE
            }
        }
    }
}
