package I0

/**
 * Stand-in for an unidentified Compose UI accessibility/content-capture delegate (internal to
 * Compose UI; only use: SubscriptionLambda kind 8, which no app code builds): [b] is its set of
 * semantics node ids already handled.
 */
interface g1_2 {
    val b: IdSet

    fun interface IdSet {
        /** True when [id] is in the set. */
        fun b(id: Int): Boolean
    }
}
