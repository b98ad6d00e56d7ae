package n2

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.verticalScroll
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier

/** R8-merged foundation scroll statics (`ScrollKt`). */
object j_2 {
    /** `verticalScroll(state)` */
    fun j(modifier: Modifier, state: ScrollState): Modifier = modifier.verticalScroll(state)

    /** `rememberScrollState()` */
    @Suppress("UNCHECKED_CAST")
    fun i(composer: Composer): ScrollState {
        val body: @Composable () -> ScrollState = { rememberScrollState() }
        // Unlike a compiled call of rememberScrollState, no initial position or changed flags are
        // passed: the state always starts at 0, and the call always gets changed 0.
        return (body as (Composer, Int) -> ScrollState).invoke(composer, 0)
    }
}
