package k0

import androidx.compose.ui.semantics.SemanticsNode

/**
 * Stand-in for an unidentified Compose UI content-capture manager (internal to Compose UI; only
 * use: SubscriptionLambda kind 8, which no app code builds).
 */
interface d_2 {
    /** Reports [node] appearing at [index]. */
    fun h(index: Int, node: SemanticsNode)

    /** Wakes the manager's event loop. */
    val h_3: Signal

    fun interface Signal {
        fun b(value: Unit): Any?
    }
}
