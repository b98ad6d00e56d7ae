/*
 * Variant 0 shows the owning dialog and returns a DisposeAction for it. Other variants call
 * onDismissRequest, but only when dismissOnBackPress is set.
 */
package compose2

import android.app.Dialog

import disposal.DisposeAction

class DialogShower(val owner: PopupDialog, val variant: Int) : (Any?) -> Any {
  override operator fun invoke(p1: Any?): Any
  {
    when (variant)
    {
      0 ->
      {
        val dialog: Dialog = owner
        dialog.show()
        return DisposeAction(dialog, 13)
      }
      else ->
      {
        if (owner.properties.dismissOnBackPress)
        {
          owner.onDismissRequest.invoke()
        }
        return Unit
      }
    }
  }
}
