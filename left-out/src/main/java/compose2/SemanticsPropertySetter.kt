/*
 * Packs six small lambdas into one class selected by variant and shared through the companion:
 * dialog and popup semantics markers, a frame callback, two no-ops, and a position update for an
 * attached popup.
 */
package compose2

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.dialog
import androidx.compose.ui.semantics.popup

class SemanticsPropertySetter(val variant: Int) : (Any?) -> Unit {
  override operator fun invoke(p1: Any?)
  {
    when (variant)
    {
      0 ->
      {
        (p1 as SemanticsPropertyReceiver).dialog()
      }
      1 ->
      {
        (p1 as Number).toLong()
      }
      2 ->
      {
      }
      3 ->
      {
        (p1 as SemanticsPropertyReceiver).popup()
      }
      4 ->
      {
      }
      else ->
      {
        val popup = p1 as PopupHolder
        // A detached popup is left untouched.
        if (popup.isAttachedToWindow)
        {
          popup.updatePosition()
        }
      }
    }
  }
  companion object
  {
    val dialogSemantics = SemanticsPropertySetter(0)
    val onFrame = SemanticsPropertySetter(1)
    val emptyPlacement = SemanticsPropertySetter(2)
    val popupSemantics = SemanticsPropertySetter(3)
    val emptyPopupPlacement = SemanticsPropertySetter(4)
    val updatePositionIfAttached = SemanticsPropertySetter(5)
  }
}
