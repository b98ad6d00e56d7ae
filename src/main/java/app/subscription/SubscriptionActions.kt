/*
 * Forwards subscription requests to SubscriptionRepository with arguments unchanged; only dispatch
 * chooses between calls, using the kind fixed at construction.
 */
package app.subscription

import app.prefetch.SubscriptionRepository
import app1001.common.domain.model.isp.ContentProviderType

class SubscriptionActions(
    val repository: SubscriptionRepository,
    val kind: Int
) {
    // kind selects which repository call handles the request
    suspend fun dispatch(key: String, value: String) = when (kind) {
        // Only kind 4 routes to fetchPair; every other value, including unexpected ones, falls
        // through to fetchFiltered.
        4 -> repository.fetchPair(key, value)
        else -> repository.fetchFiltered(key, value)
    }

    suspend fun fetchStatus() = repository.fetchStatus()

    suspend fun fetchAll() = repository.fetchEverything()

    suspend fun fetchByProvider(type: ContentProviderType) =
        repository.fetchByProvider(type)

    suspend fun fetchByName(name: String) = repository.fetchByName(name)

    /**
     * The five Strings pass through positionally, so swapping two arguments at a call site would
     * still compile.
     */
    suspend fun fetchWithParams(sku: String, purchaseTime: String, purchaseToken: String, orderId: String, signature: String) =
        repository.fetchWithParams(sku, purchaseTime, purchaseToken, orderId, signature)
}
