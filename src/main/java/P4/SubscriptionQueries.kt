package P4

/** The generated code's name for the subscription query use cases (one class, told apart by kind). */
typealias SubscriptionQueries = app.subscription.SubscriptionQueries
