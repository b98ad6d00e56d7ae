package app.subscription.details

import app1001.common.domain.model.isp.SubscriptionValidityState
import app1001.common.domain.model.subscription.SubscriptionLatestResponse

/**
 * Immutable snapshot of the package-details screen. Changes go through copy(), so every field is
 * set on each update. Nullable strings mark text that may be absent.
 */
data class SubscriptionPackageDetailsViewState(
    val isps: List<String>,
    val backgroundImageUrl: String?,
    val iconUrls: List<String>,
    val header: String?,
    val tag: String?,
    val subscriptionId: Int,
    val subscriptionPackageCode: Int,
    val subscriptionSource: String?,
    val packageIcons: List<String>,
    val description: String?,
    val includedContent: Int,
    val packageFooter: String?,
    val latestSubscription: SubscriptionLatestResponse?,
    val validityState: SubscriptionValidityState,
    val hoursRemaining: Long,
    val expirationDate: String?,
    val isLoading: Boolean,
    val isEligibleToTelecomRenewal: Boolean,
    val showCancelSubscriptionDialog: Boolean,
    val isUserReturnFromStore: Boolean,
    val isUserCanceledSubscription: Boolean,
    val isShowCancelSubscriptionNotification: Boolean,
    val isStoreSubscription: Boolean
)
