package app.lambdas

import androidx.compose.runtime.MutableFloatState

/** Compose `MutableFloatState`. */
typealias MutableStateValue = MutableFloatState

/** `setFloatValue(value)` */
fun MutableFloatState.setFloatValue(value: Float) {
    floatValue = value
}
