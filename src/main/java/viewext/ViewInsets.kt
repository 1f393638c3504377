package viewext

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat

/**
 * Pads the view by the system bars' insets (the status bar's only when top is true), so content
 * stays clear of the bars.
 */
fun View.applySystemBarInsets(top: Boolean) {
    ViewCompat.setOnApplyWindowInsetsListener(this) { view, insets ->
        val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
        view.setPadding(bars.left, if (top) bars.top else 0, bars.right, bars.bottom)
        insets
    }
}
