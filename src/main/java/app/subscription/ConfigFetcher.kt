package app.subscription

import app.prefetch.SubscriptionRepository

/** Whether the user is a base user: one whose current subscription holds no premium package. */
class ConfigFetcher(private val subscriptions: SubscriptionRepository) {
    suspend fun fetch(): Result<Boolean> = subscriptions.fetchDefault().map { it.packageCode == 0 }
}
