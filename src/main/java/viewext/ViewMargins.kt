package viewext

import android.view.View
import android.view.ViewGroup
import androidx.core.view.updateLayoutParams

/** Sets the view's top margin, in pixels; its layout params must be margin params. */
fun View.setTopMargin(topMargin: Int) {
    updateLayoutParams<ViewGroup.MarginLayoutParams> { this.topMargin = topMargin }
}
