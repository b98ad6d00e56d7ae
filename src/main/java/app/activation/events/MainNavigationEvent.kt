package app.activation.events

/** Where the main screen sends the user; the access flows are its navigation events. */
typealias MainNavigationEvent = AccessFlow

/** Open the subscription screen (the subscription access flow). */
typealias OpenSubscription = SubscriptionAccessFlow

/** Open sign-in (the login access flow). */
typealias OpenLogin = LoginAccessFlow

/** A flow the user is sent into to get access to content: sign-in or subscription. */
interface AccessFlow

/** A navigation action of the profile screens. */
interface ProfileNavAction

/** Result of building the D2C web payment URL. */
sealed class WebPaymentEvent {
    data class OpenUrl(val url: String) : WebPaymentEvent()

    data object Failed : WebPaymentEvent()
}
