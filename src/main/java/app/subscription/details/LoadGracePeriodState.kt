/*
 * Fetches the latest subscriptions and checks the first one paid through "isp". If that
 * subscription's expiry date is already past in the device's time zone, the UI state is marked as
 * an expired grace period, with the ISP's name and a display-formatted expiry date. A failed fetch
 * is only logged.
 */
package app.subscription.details

import app1001.common.domain.model.isp.GracePeriodStatus
import datetime.toLocalDateTime
import formats.DateFormats
import java.time.LocalDateTime
import java.time.ZoneId
import java.time.ZonedDateTime
import kotlinx.coroutines.flow.update
import timber.log.Timber

class LoadGracePeriodState(
    private val viewModel: SubscriptionViewModel
) {
    suspend operator fun invoke() {
        viewModel.latestSubscriptionUseCase.fetchAll().apply {
            onSuccess { page ->
                val currentDate = LocalDateTime.now(ZoneId.systemDefault())
                // A null list, null entries, no matching subscription or a null expiry date all
                // leave the state unchanged.
                page.subscriptions?.firstOrNull { it?.paymentMethod == "isp" }?.let { subscription ->
                    subscription.expiryDate?.let { expiryDate ->
                        if (currentDate.isAfter(expiryDate.toLocalDateTime())) {
                            // The expiry date is parsed again from its string form, so that text
                            // must be a zoned date-time that ZonedDateTime.parse accepts. A
                            // missing ISP name becomes an empty string.
                            viewModel.uiState.update {
                                it.copy(
                                    gracePeriodStatus = GracePeriodStatus.ExpiredGracePeriod(subscription.ispName ?: ""),
                                    gracePeriodExpirationDate = ZonedDateTime.parse(subscription.expiryDate.toString()).format(DateFormats.displayFormatter),
                                    ispName = subscription.ispName ?: ""
                                )
                            }
                        }
                    }
                }
            }
            onFailure { Timber.d(it) }
        }
    }
}
