/*
 * Passes the request to the repository's gateway API; any exception propagates to the caller
 * uncaught.
 */
package app.auth

import app1001.common.domain.model.subscription.ActivateSubscriptionRequest

suspend fun activateSubscriptionContinuation(
    service: AuthRepository,
    request: ActivateSubscriptionRequest
): SubscriptionData {
    return service.getGatewayApi().activateSubscription(request)
}
