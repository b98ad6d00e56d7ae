/*
 * Dispatches popup callbacks by variant: parent coordinates after global positioning, a measured
 * content size, or a task run on the popup view's thread.
 */
package compose2

import android.os.Looper
import android.view.View

import androidx.compose.ui.layout.LayoutCoordinates
import androidx.compose.ui.unit.IntSize

class PopupViewCallback(val owner: PopupHolder, val variant: Int) : (Any?) -> Unit
{
  override operator fun invoke(p1: Any?)
  {
    when (variant)
    {
      0 ->
      {
        val coordinates = (p1 as LayoutCoordinates).parentLayoutCoordinates!!
        owner.updateParentLayoutCoordinates(coordinates)
      }
      1 ->
      {
        val size = p1 as IntSize
        // The size is stored first so that updatePosition sees it.
        owner.popupContentSize = size
        owner.updatePosition()
      }
      else ->
      {
        @Suppress("UNCHECKED_CAST")
        val cb = p1 as () -> Unit
        val view: View = owner
        // With no handler the task is dropped, except on a thread without a looper, where null
        // matches null and the task runs inline.
        if (view.handler?.looper == Looper.myLooper())
        {
          cb()
        } else {
          view.handler?.post(cb)
        }
      }
    }
  }
}
