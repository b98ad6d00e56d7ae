package app.effects

/** What a subscription deep link without a user id does: open the subscription plans. */
fun interface SubscriptionDeepLinkSource {
    operator fun invoke()
}
