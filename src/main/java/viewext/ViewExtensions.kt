package viewext

import android.view.View
import androidx.core.view.ViewCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.updatePadding

/** View helpers. */
object ViewExtensions {
    /**
     * Pads the view by the system bars' insets on the left, right and bottom, and on the top too when
     * top is true, so its content stays clear of the bars when drawn edge to edge.
     */
    fun applyEdgeToEdge(view: View, top: Boolean) {
        ViewCompat.setOnApplyWindowInsetsListener(view) { v, insets ->
            val bars = insets.getInsets(WindowInsetsCompat.Type.systemBars())
            v.updatePadding(left = bars.left, top = if (top) bars.top else v.paddingTop, right = bars.right, bottom = bars.bottom)
            insets
        }
    }
}
