package P4

/** The generated code's name for the subscription action use cases (one class, told apart by kind). */
typealias SubscriptionActions = app.subscription.SubscriptionActions
