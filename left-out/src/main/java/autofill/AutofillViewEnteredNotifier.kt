/*
 * Reports a view-entered event to the holder's autofill manager for this virtual id, using the
 * given edges as its bounds.
 */
package autofill

import android.graphics.Rect
import android.view.autofill.AutofillManager

class AutofillViewEnteredNotifier(val holder: AutofillHolder, val id: Int) : (Int, Int, Int, Int) -> Unit {
  override fun invoke(left: Int, top: Int, right: Int, bottom: Int) {
    val manager = holder.target
    val newBounds = Rect(left, top, right, bottom)
    (manager.manager as AutofillManager).notifyViewEntered(holder.view, id, newBounds)
  }
}
