/*
 * Builds a verification request from one purchase record. Whatever the backend answers, it logs a
 * matching analytics event and re-checks the subscription status in a new coroutine on the view
 * model's scope.
 */
package app.subscription.details

import android.text.TextUtils
import androidx.lifecycle.viewModelScope
import app.analytics.DefaultAnalyticsTracker
import app.billing.PurchaseData
import app.tracking.TrackerProvider
import kotlinx.coroutines.launch

/**
 * Sends a purchase to the backend for verification, reports the outcome
 * and then refreshes the subscription status.
 */
final class PurchaseVerifier(
    private val viewModel: SubscriptionViewModel,
    private val purchaseData: PurchaseData
) {

    internal suspend fun verify() {
        // A purchase with no product ids sends an empty sku rather than failing.
        val productId = purchaseData.productIds().firstOrNull().orEmpty()
        val purchaseJson = purchaseData.json

        // Missing JSON fields fall back to defaults. optLong gives 0 for purchaseTime. The token
        // is read from "token", or else from "purchaseToken". A missing or empty orderId is sent
        // as an empty string.
        viewModel.verifyPurchaseUseCase.fetchWithParams(
            sku = productId,
            purchaseTime = purchaseJson.optLong("purchaseTime").toString(),
            purchaseToken = purchaseJson.optString(
                "token",
                purchaseJson.optString("purchaseToken")
            ),
            orderId = purchaseJson.optString("orderId")?.takeUnless(
                TextUtils::isEmpty
            ).orEmpty(),
            signature = purchaseData.signature
        ).onSuccess {
            (TrackerProvider.tracker() as DefaultAnalyticsTracker)
                .track(SubscriptionClickTracker.restoreSubscriptionSuccessEvent)

            // The refresh is launched, not awaited, so verify() can return before the status has
            // been re-read.
            viewModel.viewModelScope.launch {
                SubscriptionStatusUpdater(viewModel).update()
            }
        }.onFailure {
            (TrackerProvider.tracker() as DefaultAnalyticsTracker)
                .track(SubscriptionClickTracker.restoreSubscriptionNetworkFailureEvent)

            viewModel.viewModelScope.launch {
                SubscriptionStatusUpdater(viewModel).update()
            }
        }
    }
}
