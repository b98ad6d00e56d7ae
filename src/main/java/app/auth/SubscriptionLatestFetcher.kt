package app.auth

import app1001.common.domain.model.subscription.SubscriptionLatestResponse

/**
 * Retrieves the latest subscription status.
 */
suspend fun AuthRepository.latestSubscription(): Result<SubscriptionLatestResponse> =
    runCatchingWithLog { gatewayApi().latestSubscription() }
