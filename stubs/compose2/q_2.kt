@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE", "EXPOSED_PARAMETER_TYPE", "EXPOSED_FUNCTION_RETURN_TYPE", "EXPOSED_PROPERTY_TYPE", "EXPOSED_RECEIVER_TYPE", "EXPOSED_TYPEALIAS_EXPANDED_TYPE")

package compose2

import androidx.compose.ui.unit.LayoutDirection
import androidx.compose.ui.window.PopupLayout
import androidx.compose.ui.window.PopupProperties

/** Minified Compose `PopupLayout` (internal to Compose UI). */
typealias q_2 = PopupLayout

/** Minified `PopupProperties`. */
typealias u_2 = PopupProperties

/** `updateParameters(onDismissRequest, properties, testTag, layoutDirection)` */
fun PopupLayout.f(onDismissRequest: (() -> Unit)?, properties: PopupProperties, testTag: String, layoutDirection: LayoutDirection) =
    updateParameters(onDismissRequest, properties, testTag, layoutDirection)
