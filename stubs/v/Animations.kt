package v

import androidx.compose.animation.core.AnimationState
import androidx.compose.animation.core.AnimationVector1D
import androidx.compose.animation.core.TwoWayConverter
import androidx.compose.animation.core.VectorConverter
import androidx.compose.runtime.MutableState

/** Minified `AnimationState` of a float. */
typealias n_2 = AnimationState<Float, AnimationVector1D>

/** Minified `AnimationVector1D`. */
typealias o_2 = AnimationVector1D

/** `AnimationState(typeConverter, initialValue, initialVelocityVector)`, the rest at their defaults. */
@Suppress("UNUSED_PARAMETER")
fun n_2(
    typeConverter: TwoWayConverter<Float, AnimationVector1D>,
    initialValue: Float,
    initialVelocityVector: AnimationVector1D?,
    defaults: Int,
): AnimationState<Float, AnimationVector1D> = AnimationState(typeConverter, initialValue, initialVelocityVector)

/** The state holding the animation's value (its `value` delegate, private in Compose). */
val AnimationState<*, *>.b: MutableState<*>
    get() = javaClass.getDeclaredField("value\$delegate").apply { isAccessible = true }.get(this) as MutableState<*>

/** `isRunning` */
val AnimationState<*, *>.f: Boolean
    get() = isRunning

/** Minified `VectorConvertersKt`. */
object s0_2 {
    /** `Float.VectorConverter` */
    val a: TwoWayConverter<Float, AnimationVector1D> = Float.VectorConverter
}

