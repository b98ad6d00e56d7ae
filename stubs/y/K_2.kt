package y

/**
 * Stand-in for Compose foundation's `DragGestureNode` (internal to foundation; only use:
 * SubscriptionLambda kind 23, a copy of its pointer handler that no app code builds): [g] is its
 * drag event channel, null until the node is attached.
 */
interface K_2 {
    val g: Events?

    fun interface Events {
        /** `trySend(event)`: a [s_2] drag delta or a [u_2] drag stop. */
        fun b(event: Any): Any?
    }
}
