package screens

import androidx.compose.runtime.State

/** Reads of the states the screens' effects are keyed on. */
object EffectsUtils {
    /** The user's package type held in [state] (a PremiumContentType bit set; 0 = free). */
    fun packageTypeOf(state: State<*>): Int = (state.value as Number?)?.toInt() ?: 0

    /** The flag held in [state]; false while it holds none. */
    fun readFlag(state: State<*>): Boolean = state.value as Boolean? ?: false
}
