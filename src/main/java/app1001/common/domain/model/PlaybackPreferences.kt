package app1001.common.domain.model

import app1001.common.domain.model.subscription.PremiumContentType

/**
 * What video analytics read of the user: the packages they are entitled to (a bit set of package
 * codes, see [PremiumContentType]), whether the subscription comes through an ISP, and the app
 * language as a locale code.
 */
data class PlaybackPreferences(
    val userSubscriptionType: Int = PremiumContentType.FREE,
    val isIspSubscription: Boolean = false,
    val localeCode: String = "en",
)
