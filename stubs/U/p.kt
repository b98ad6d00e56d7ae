package U

import androidx.compose.runtime.MutableFloatState

/**
 * Unidentified material3 animation holder (only use: SubscriptionLambda kind 1, which no code
 * builds). [a] holds the two float states that callback writes.
 */
class p(@JvmField val a: Floats) {
    class Floats(@JvmField val l_2: MutableFloatState, @JvmField val m: MutableFloatState)
}
