/*
 * Runs the activation call inside ApiCallExecutor.execute with the repository's network config, so
 * the caller receives a Result instead of a thrown exception.
 */
package app.auth

import apicall.ApiCallExecutor
import app1001.common.domain.model.subscription.ActivateSubscriptionRequest

internal suspend fun activateSubscriptionRunner(
    repository: AuthRepository,
    request: ActivateSubscriptionRequest
): Result<SubscriptionData> {
    return ApiCallExecutor.execute(repository.networkConfig) {
        activateSubscriptionContinuation(repository, request)
    }
}
