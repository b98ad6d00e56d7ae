/*
 * Sets a MutableFloatState's floatValue.
 */
package app.lambdas

import androidx.compose.runtime.MutableFloatState

/** `setFloatValue(value)` */
fun MutableFloatState.setFloatValue(value: Float) {
    floatValue = value
}
