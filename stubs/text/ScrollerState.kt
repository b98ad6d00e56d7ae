package text

import androidx.compose.runtime.mutableFloatStateOf

/**
 * Compose foundation's text-field scroll position (`TextFieldScrollerPosition`, internal): the
 * current offset and the largest one, in pixels.
 */
class ScrollerState(initialOffset: Float = 0f, maximum: Float = 0f) {
    /** One observable float of the position. */
    class FloatHolder(initial: Float) {
        private val state = mutableFloatStateOf(initial)
        fun floatValue(): Float = state.floatValue
        fun update(value: Float) {
            state.floatValue = value
        }
    }

    val offsetState = FloatHolder(initialOffset)
    val maxState = FloatHolder(maximum)

    fun offset(): Float = offsetState.floatValue()
}
