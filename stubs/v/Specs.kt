package v

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.FloatAnimationSpec
import androidx.compose.animation.core.copy

/** Minified Compose `FloatAnimationSpec`. */
typealias D_2 = FloatAnimationSpec

/** Minified Compose `FloatSpringSpec`. */
typealias E_2 = androidx.compose.animation.core.FloatSpringSpec

/** Minified Compose `AnimationVector`. */
typealias s_2 = AnimationVector

/** `size` */
fun AnimationVector.b(): Int = Animations.size(this)

/** `get(index)` */
fun AnimationVector.a(index: Int): Float = Animations.get(this, index)

/** Minified Compose `DecayAnimationSpec<Float>`. */
typealias x_2 = androidx.compose.animation.core.DecayAnimationSpec<Float>

/**
 * Compose's per-component animation specs (`Animations`, internal to Compose): the spec of
 * each component of an animation vector.
 */
interface t_2 {
    fun get(index: Int): FloatAnimationSpec
}

/** Minified Compose `AnimationStateKt`. */
object e_2 {
    /** `AnimationState(initialValue, initialVelocity)` (the `$default` form; [mask] names the defaulted arguments). */
    @Suppress("UNUSED_PARAMETER")
    fun b(mask: Int, initialValue: Float, initialVelocity: Float): AnimationState<Float, AnimationVector1D> =
        AnimationState(initialValue, initialVelocity)

    /** `state.copy(value, velocity)` (the `$default` form; the other values are kept). */
    @Suppress("UNUSED_PARAMETER")
    fun l(state: AnimationState<Float, AnimationVector1D>, value: Float, velocity: Float, defaults: Int) =
        state.copy(value = value, velocity = velocity)
}
