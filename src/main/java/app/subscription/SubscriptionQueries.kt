/*
 * Routes subscription lookups to SubscriptionRepository; the constructor's kind picks the call
 * used by both dispatch methods.
 */
package app.subscription

import app.prefetch.SubscriptionRepository

class SubscriptionQueries(
    val repository: SubscriptionRepository,
    val kind: Int
) {
    // kind selects which repository call handles the request
    suspend fun dispatch(key: String, value: String) = when (kind) {
        // Only kind 1 reaches fetchPrimary; any other value goes to fetchSecondary.
        1 -> repository.fetchPrimary(key, value)
        else -> repository.fetchSecondary(key, value)
    }

    suspend fun fetchSubscriptionPair(key: String, value: String) =
        repository.fetchSubscriptionPairs(key, value)

    suspend fun fetchDefault() = repository.fetchDefault()

    /**
     * Kinds 0, 2 and 5 have their own calls, so kind 1 falls through to fetchOther here.
     */
    suspend fun dispatchSingle(key: String) = when (kind) {
        0 -> repository.fetchSingle(key)
        2 -> repository.fetchNamed(key)
        5 -> repository.fetchNamedStatus(key)
        else -> repository.fetchOther(key)
    }
}
