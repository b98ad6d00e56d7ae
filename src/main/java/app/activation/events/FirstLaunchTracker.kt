/*
 * Sends "app_launch_first_time" when consumeFirstAppLaunch returns true; the cast fails unless the
 * holder is a CompositeEventDispatcher.
 */
package app.activation.events

import analytics2.CompositeEventDispatcher
import analytics2.AnalyticsHolder

internal suspend fun ActivationViewModel.trackFirstLaunch() {
    if (onboardingAccountUseCase.repository.consumeFirstAppLaunch()) {
        (AnalyticsHolder.get() as CompositeEventDispatcher).trackEvent("app_launch_first_time")
    }
}
