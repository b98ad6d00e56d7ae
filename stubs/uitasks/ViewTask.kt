package uitasks

import android.view.View

/**
 * A view change posted to the view's queue: kind 1 hides the view (INVISIBLE), 0 shows it.
 */
class ViewTask(private val view: View, private val kind: Int) : Runnable {
    override fun run() {
        view.visibility = if (kind == 1) View.INVISIBLE else View.VISIBLE
    }
}
