package app.effects

/**
 * What the subscription deep links do with the user id they carry (for example, check that the
 * link is for the signed-in account before the subscription screens open).
 */
fun interface SubscriptionDestinations {
    operator fun invoke(userId: String)
}
