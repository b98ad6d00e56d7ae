package w

import androidx.compose.ui.focus.FocusEventModifierNode
import androidx.compose.ui.focus.FocusState

/**
 * Minified `androidx.compose.foundation.AbstractClickableNode` (internal to foundation), used
 * through the public focus interface it implements: its focus-change handling is `onFocusEvent`.
 */
typealias j_2 = FocusEventModifierNode

/** A focus state that is only focused or not (no child focus, no capture). */
class PlainFocusState(override val isFocused: Boolean) : FocusState {
    override val hasFocus: Boolean get() = isFocused
    override val isCaptured: Boolean get() = false
}
