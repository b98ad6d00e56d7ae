package app.analytics

/** The app's analytics dispatcher under the name the purchase restore uses. */
typealias DefaultAnalyticsTracker = analytics2.CompositeEventDispatcher
