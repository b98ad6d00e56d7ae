/*
 * Fetches TOD content; the event must be a ContentProviderRequest, or the cast throws.
 */
package app.activation.events

import app1001.common.domain.model.isp.ContentProviderType

internal suspend fun MainViewModel.fetchTodContent(event: ActivationEvent) {
    val forceRefresh = (event as ContentProviderRequest).forceRefresh
    subscriptionUseCase.fetchContent(ContentProviderType.TOD, forceRefresh)
}
