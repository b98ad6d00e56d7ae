/*
 * Polls once per frame while the coroutine is active and calls updateParentBounds only when the
 * popup's on-screen position has changed.
 */
package compose2

import androidx.compose.runtime.withFrameNanos
import androidx.compose.ui.platform.InfiniteAnimationPolicy

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.isActive

suspend fun CoroutineScope.trackPopupPosition(popup: PopupHolder) {
  while (isActive) {
    // An infinite animation policy in the context is not supported here.
    if (coroutineContext[InfiniteAnimationPolicy] != null) {
      throw ClassCastException()
    }
    withFrameNanos(SemanticsPropertySetter.onFrame)

    // Read before getLocationOnScreen overwrites the same array in place.
    val oldX = popup.locationOnScreen[0]
    val oldY = popup.locationOnScreen[1]

    popup.composeView.getLocationOnScreen(popup.locationOnScreen)

    if (popup.locationOnScreen[0] != oldX || popup.locationOnScreen[1] != oldY) {
      popup.updateParentBounds()
    }
  }
}
