package D4

/** The generated code's name for the subscription side of the gateway. */
typealias SubscriptionRepository = app.prefetch.SubscriptionRepository
