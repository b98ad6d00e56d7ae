@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package P

import androidx.compose.foundation.text.HandleState
import androidx.compose.foundation.text.selection.TextFieldSelectionManager

/** `handleState = state` */
fun TextFieldSelectionManager.q(state: HandleState) = Selections.setHandleState(this, state)
