package app.subscription.details

import app1001.common.domain.model.isp.GracePeriodStatus
import app1001.common.domain.model.subscription.SubscriptionLatestItem
import app1001.common.domain.model.subscription.SubscriptionLatestResponse

/** Where the subscriptions screen's flow stands; the view model keeps the phases in order. */
sealed interface SubscriptionFlowPhase

/** The flow starts over (offers are shown). */
object SubscriptionFlowStart : SubscriptionFlowPhase

/** The previous flow has ended. */
object SubscriptionFlowEnd : SubscriptionFlowPhase

/** The user holds a subscription of [type]. */
data class SubscriptionFlowActive(val type: String?) : SubscriptionFlowPhase

/**
 * State of the subscriptions screen. The view model builds it positionally, so the parameter order
 * is fixed. The slots named `slotN` are filled by that call but read nowhere in the recovered code;
 * what they held is not known.
 */
data class SubscriptionScreenState(
    val activeSubscription: SubscriptionLatestItem?,
    /** The user's latest subscriptions as the gateway answered them; null until loaded. */
    val answers: SubscriptionLatestResponse?,
    val flowPhases: List<SubscriptionFlowPhase>,
    val packageCode: Int,
    val isRestoringPurchase: Boolean,
    val showRenewalPrompt: Boolean,
    val gracePeriodStatus: GracePeriodStatus?,
    val slot7: Int,
    /** The account row the user picked in the telco account list. */
    val selectedItem: SubscriptionLatestItem?,
    val isStoreUpdated: Boolean,
    val gracePeriodExpirationDate: String,
    val ispName: String,
    /** The telco accounts linked to the user's number. */
    val accounts: List<SubscriptionLatestItem>,
    val currentPackageIcon: List<String>,
    val slot14: List<String>,
    val slot15: String,
    /** Logo URL by provider key ("1001" for the platform's own). */
    val currentCardIcons: Map<String, String>,
    val slot17: List<String>,
    val slot18: Boolean,
    val slot19: Boolean,
    val isLoading: Boolean,
    val userId: String,
    val slot22: Boolean,
    val slot23: String,
) {
    /** The subscriptions to list: those of the latest answer, none before it came. */
    fun subscriptionItems(): List<SubscriptionLatestItem> = answers?.subscriptions.orEmpty()
}
