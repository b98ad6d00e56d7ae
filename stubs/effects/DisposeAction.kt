package effects

import androidx.compose.runtime.DisposableEffectResult
import interactions.InteractionRegistry
import interactions.InteractionState

/**
 * What a DisposableEffect of ActionLambda kinds 13-17 undoes when it leaves the composition, by
 * [kind]: 13 takes the entry off the state's pending ones (the state turns inactive when none is
 * left); 14 removes the child registry; 15 has added nothing, so removes nothing; 16 removes the
 * listener.
 */
class DisposeAction(private val kind: Int, private val owner: Any?, private val item: Any?) : DisposableEffectResult {
    override fun dispose() {
        when (kind) {
            13 -> {
                val state = owner as InteractionState
                state.pending.remove(item)
                if (state.pending.isEmpty()) state.active.value = false
            }
            14 -> (owner as InteractionRegistry).children.remove(item)
            16 -> (owner as InteractionRegistry).listeners.remove(item)
            else -> Unit
        }
    }
}
