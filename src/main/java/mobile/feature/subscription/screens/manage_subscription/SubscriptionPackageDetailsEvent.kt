package mobile.feature.subscription.screens.manage_subscription

import android.content.Context

/** What the user does on the package details screen. */
sealed class SubscriptionPackageDetailsEvent {
    /** Load the details of package [code] (on every resume). */
    data class Load(val code: Int) : SubscriptionPackageDetailsEvent()

    /** Load the subscription's state again (the telecom flow changed). */
    data object Refresh : SubscriptionPackageDetailsEvent()

    /** The user wants to cancel: ask first. */
    data object ShowCancelDialog : SubscriptionPackageDetailsEvent()

    /** Cancel confirmed: open the store's subscription settings ([context] starts it). */
    data class OpenSubscriptionSettings(val context: Context) : SubscriptionPackageDetailsEvent()

    /** The user keeps (renews) the subscription instead of cancelling. */
    data object Renew : SubscriptionPackageDetailsEvent()

    /** The cancel question was dismissed. */
    data object Cancel : SubscriptionPackageDetailsEvent()

    /** The message banner was closed. */
    data object DismissMessage : SubscriptionPackageDetailsEvent()
}
