/*
 * Immutable snapshot of what the settings screen shows. Every field has a default, so the view
 * model can build it from profile values alone and fill the rest later through copy.
 */
package app.settings

import app1001.common.domain.model.subscription.Subscription
import app1001.common.domain.model.subscription.SubscriptionLatestResponse

data class SettingsViewState(
    val subscriptionEnDate: String = "",
    val userSubscriptionType: Int = 0,
    val userPhoneNumber: String = "",
    val userEmail: String = "",
    val baseImageUrl: String = "",
    val appVersion: String = "",
    val subscription: Subscription? = null,
    val isps: List<String> = emptyList(),
    val backgroundImage: String = "",
    val latestSubscription: SubscriptionLatestResponse? = null,
    val isLoading: Boolean = false,
    val errorMessage: String? = null,
    val iconUrls: List<String> = emptyList(),
    val iconUrlByKey: Map<String, String> = emptyMap(),
    val isSingleSubscription: Boolean = false,
    val subscriptionQrUrl: String = "",
    val providerLogos: List<String> = emptyList(),
    val userId: String = "",
    val isD2cNoSubscriptionEnabled: Boolean = false,
    val d2cWebPaymentUrl: String = ""
)
