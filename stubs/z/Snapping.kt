package z

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.DecayAnimationSpec
import androidx.compose.animation.core.animateDecay
import androidx.compose.foundation.gestures.ScrollScope
import kotlin.math.abs

/** Compose snapping's progress callback: the distance consumed by each animation frame. */
typealias d_2 = (Float) -> Unit

/** Compose snapping's `AnimationResult`: the distance not travelled and the animation's last state. */
class a_2(val remainingOffset: Float, val currentAnimationState: AnimationState<Float, AnimationVector1D>)

/** Compose snapping's `ApproachAnimation` (internal to foundation): the approach phase of a snap fling. */
interface b_2 {
    suspend fun d(scope: ScrollScope, offset: Float, velocity: Float, onProgressUpdate: d_2): a_2
}

/** Compose snapping's animation helpers (`SnapFlingBehaviorKt`, internal). */
object l {
    /**
     * `animateDecay`: runs [state] along [decaySpec], scrolling [scope] by each frame's change, and
     * stops early once [targetOffset] is covered or the scroll is consumed no further.
     */
    suspend fun a(
        scope: ScrollScope,
        targetOffset: Float,
        state: AnimationState<Float, AnimationVector1D>,
        decaySpec: DecayAnimationSpec<Float>,
        onProgressUpdate: d_2,
    ): a_2 {
        var previousValue = 0f
        var remaining = targetOffset
        state.animateDecay(decaySpec, sequentialAnimation = state.velocity != 0f) {
            val delta = if (abs(value - previousValue) > abs(remaining)) remaining else value - previousValue
            val consumed = scope.scrollBy(delta)
            onProgressUpdate(consumed)
            remaining -= consumed
            previousValue = value
            // Covered, or the container would move no further.
            if (abs(remaining) < 0.5f || abs(delta - consumed) > 0.5f) cancelAnimation()
        }
        return a_2(remaining, state)
    }
}
