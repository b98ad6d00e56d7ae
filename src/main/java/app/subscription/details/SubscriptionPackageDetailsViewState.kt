package app.subscription.details

import androidx.annotation.StringRes
import app1001.common.domain.model.isp.SubscriptionValidityState
import app1001.common.domain.model.subscription.SubscriptionLatestItem
import app1001.common.domain.model.subscription.SubscriptionLatestResponse
import tv.app1001.android.R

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
    val packageIcons: List<PackageFeatureItem>,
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
) {
    // What the details screen shows, worked out from the fields above.

    /** Icons of the platform and of the provider, shown above the title. */
    val packageIconUrls: List<String> get() = iconUrls

    /** Title of the package ("<name> package"). */
    @get:StringRes
    val titleRes: Int get() = R.string.packageName

    val bannerUrl: String? get() = backgroundImageUrl

    /** Where the subscription was bought ("Subscribed via <source>"). */
    @get:StringRes
    val descriptionRes: Int get() = R.string.subscribedVia

    val descriptionArg: String get() = subscriptionSource.orEmpty()

    /** The ISPs through which a subscription can be renewed on its own line. */
    val renewablePlatforms: List<String> get() = isps

    /** Where the subscription was bought (an ISP's name for ISP subscriptions). */
    val platform: String get() = subscriptionSource.orEmpty()

    /** The user's subscription this screen is about. */
    val paymentDetails: SubscriptionLatestItem?
        get() = latestSubscription?.subscriptions?.find { it.id == subscriptionId }

    /** Dictionary key of the renewal warning (the package footer of the configuration). */
    val renewalNoticeKey: String get() = packageFooter.orEmpty()

    /** Dictionary key of the screen's subtitle. */
    val subtitleKey: String get() = header.orEmpty()

    /** The package's description, shown as the platform notice. */
    val details: String get() = description.orEmpty()

    /** Whether the cancel question shows. */
    val dialogState: Boolean get() = showCancelSubscriptionDialog

    /** The banner after a visit to the store's subscription settings. */
    @get:StringRes
    val message: Int get() = R.string.cancelSubscriptionNote

    val isMessageVisible: Boolean get() = isUserReturnFromStore
}
