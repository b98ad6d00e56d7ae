/*
 * Hosts popup content from a composable. It builds one PopupHolder per composition, sets the
 * content on it through the parent composition context, and wires effects that show the popup,
 * push updated options, apply the positioner and follow its screen position on each frame. The
 * host Layout has no children: its modifier reports the parent's layout coordinates to the holder,
 * and its measure policy receives the holder and the layout direction. isSecureWindow separately
 * reports whether a view's root window carries FLAG_SECURE.
 */
package compose2

import android.view.View
import android.view.WindowManager

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.SideEffect
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCompositionContext
import androidx.compose.runtime.rememberUpdatedState
import androidx.compose.runtime.saveable.rememberSaveable
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier
import androidx.compose.ui.layout.Layout
import androidx.compose.ui.layout.onGloballyPositioned
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.platform.LocalLayoutDirection
import androidx.compose.ui.platform.LocalView

import effects.PopupShowEffect

import layouts.PopupMeasurePolicy

import positioning.PositionProviderEffect

import sideeffects.PopupUpdater

import java.util.UUID

object ComposePopupHelper
{
  val localPopupTestTag = staticCompositionLocalOf(TestTagSupplier.defaultTestTag)

  @Composable
  fun PopupContent(
    positioner: PopupPositioner,
    onClickOutSide: (() -> Unit)? = null,
    options: PopupOptions,
    content: @Composable () -> Unit,
  )
  {
    val view = LocalView.current
    val density = LocalDensity.current
    // The default factory yields the string DEFAULT_TEST_TAG typed as Any, hence the cast.
    val testTag = localPopupTestTag.current as String
    val layoutDirection = LocalLayoutDirection.current
    val parentComposition = rememberCompositionContext()
    // The holder's content is set only once, so this state lets it still read the latest content
    // lambda after recomposition.
    val currentContent = rememberUpdatedState(content)
    // Saved state keeps the same UUID across recreation.
    val popupId = rememberSaveable(init = TestTagSupplier.randomPopupId) as UUID
    val popup = remember {
      PopupHolder(onClickOutSide, options, testTag, view, density, positioner, popupId).apply {
        setContent(parentComposition) { currentContent.value() }
      }
    }

    DisposableEffect(popup, PopupShowEffect(popup, onClickOutSide, options, testTag, layoutDirection, 6))
    SideEffect(PopupUpdater(popup, onClickOutSide, options, testTag, layoutDirection))
    DisposableEffect(positioner, PositionProviderEffect(16, popup, positioner))
    // Runs for as long as the same popup stays in composition and is cancelled when it leaves.
    LaunchedEffect(popup) {
      trackPopupPosition(popup)
    }

    val modifier = Modifier.onGloballyPositioned(remember(popup) { PopupViewCallback(popup, 0) })
    val measurePolicy = remember(popup, layoutDirection) { PopupMeasurePolicy(1, popup, layoutDirection) }
    Layout(modifier = modifier, measurePolicy = measurePolicy)
  }

  fun isSecureWindow(v: View): Boolean
  {
    // False when the root view is null or its params are not WindowManager.LayoutParams.
    return (v.rootView?.layoutParams as? WindowManager.LayoutParams)?.run {
      (flags and WindowManager.LayoutParams.FLAG_SECURE) != 0
    } ?: run {
      false
    }
  }
}
