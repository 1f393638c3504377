package runnables

import android.view.View

/**
 * A posted step on a view. Kind 2 (the one the safe click posts) makes the view clickable again.
 */
class ViewRunnable(private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 2) {
            view.isClickable = true
        }
    }
}
