package W

import androidx.compose.runtime.MutableFloatState

/** Minified `androidx.compose.runtime.MutableFloatState`. */
typealias B0_2 = MutableFloatState

/** `setFloatValue(value)` */
fun MutableFloatState.l(value: Float) {
    floatValue = value
}
