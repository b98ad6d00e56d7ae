package app.subscription.details

import android.content.Context

/** What the user does on the package details screen, as the view model handles it. */
sealed class SubscriptionEvent {
    /** Cancel confirmed: the store's subscriptions page opens ([context] starts it). */
    data class ManageCancel(val context: Context) : SubscriptionEvent()

    /** The user keeps the subscription (tracked) and the cancel question closes. */
    data object Track : SubscriptionEvent()

    data object ShowCancelDialog : SubscriptionEvent()

    /** The telecom renewal offer was used or declined. */
    data object Clear : SubscriptionEvent()

    /** The cancel notice is done with. */
    data object Reset : SubscriptionEvent()

    data object Refresh : SubscriptionEvent()

    /** Load the subscription again after a purchase restore. */
    data object Restore : SubscriptionEvent()

    data object Dismiss : SubscriptionEvent()
}

/** Analytics events of the package details screen, by their event names. */
enum class SubscriptionAnalyticsEvent(val eventName: String) {
    CANCEL_POPUP_KEEP_SUBSCRIPTION("manage_sub_cancel_popup_keep_sub"),
}

/** One thing a package includes: its icon ([imageUrl]) and the dictionary key of its name ([title]). */
data class PackageFeatureItem(val imageUrl: String, val title: String)

/** The same item, as the view model builds it from the configuration (icon, name). */
typealias PackageItemUiModel = PackageFeatureItem
