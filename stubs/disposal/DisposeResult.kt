package disposal

import androidx.compose.runtime.DisposableEffectResult

/** A DisposableEffect end with nothing to undo (its coroutine ends with the composition's scope). */
@Suppress("UNUSED_PARAMETER")
class DisposeResult(kind: Int) : DisposableEffectResult {
    override fun dispose() = Unit
}
