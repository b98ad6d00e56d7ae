/*
 * Tracks login_main_screen only when consumeFirstMainScreenOpen returns true for this call.
 */
package app.activation.events

import analytics.AnalyticsTracker

suspend fun MainViewModel.checkMainScreenOpen() {
    if (this.onboardingAccountUseCase.repository.consumeFirstMainScreenOpen()) {
        (nd.f_2.e() as AnalyticsTracker).trackEvent("login_main_screen")
    }
}
