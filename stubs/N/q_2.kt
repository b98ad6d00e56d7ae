@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package N

import androidx.compose.ui.input.pointer.PointerInputEvent
import androidx.compose.ui.input.pointer.PointerInputEventData

/** Minified Compose `PointerInputEvent` (internal to Compose UI). */
typealias q_2 = PointerInputEvent

/** `pointers` */
val PointerInputEvent.b: List<PointerInputEventData>
    get() = pointers
