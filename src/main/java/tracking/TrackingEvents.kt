package tracking

import analytics.WatchIntentParams
import analytics2.EventBuilder
import app.activation.events.MainEvent
import app1001.common.domain.model.device.DeviceInfo
import app1001.common.domain.model.isp.ContentProviderType
import app1001.common.domain.model.subscription.Subscription
import app1001.common.domain.model.subscription.packageName

/**
 * The events the main screen logs, each as the set-up block the analytics dispatcher runs on a
 * fresh [EventBuilder].
 */
object TrackingEvents {

    fun vpnMessageShown(source: String, deviceInfo: DeviceInfo): (EventBuilder) -> Unit = { builder ->
        builder.name = "vpn_message_shown"
        builder.addProperty("source", source)
        addDevice(builder, deviceInfo)
    }

    /** vpn_message_dismissed / vpn_message_closed. */
    fun vpnMessageEvent(name: String, deviceInfo: DeviceInfo): (EventBuilder) -> Unit = { builder ->
        builder.name = name
        addDevice(builder, deviceInfo)
    }

    /** The "how to watch" click; [label] is the button text shown. */
    fun howToWatch(params: WatchIntentParams, label: () -> String): (EventBuilder) -> Unit = { builder ->
        builder.name = "how_to_watch_clicked"
        builder.addProperty("user_id", params.userId)
        builder.addProperty("session_id", params.sessionId)
        builder.addProperty("content_id", params.assetId)
        builder.addProperty("content_title", params.title)
        builder.addProperty("content_type", params.contentType)
        builder.addProperty("content_provider", params.provider)
        builder.addProperty("button_label", label())
    }

    fun purchaseSucceeded(subscription: Subscription): (EventBuilder) -> Unit = { builder ->
        builder.name = "purchase_succeeded"
        addSubscription(builder, subscription)
    }

    fun purchaseFailed(subscription: Subscription): (EventBuilder) -> Unit = { builder ->
        builder.name = "purchase_failed"
        addSubscription(builder, subscription)
    }

    /** A partner provider's dialog closed: confirmed means the user cancelled the access. */
    fun providerDialogClosed(type: ContentProviderType, confirmed: Boolean): (EventBuilder) -> Unit = { builder ->
        val provider = type.name.lowercase()
        builder.name = if (confirmed) "${provider}_access_canceled" else "${provider}_access_exited"
        builder.addProperty("provider", provider)
    }

    fun todAccessCancelled(subscription: Subscription): (EventBuilder) -> Unit = { builder ->
        builder.name = "tod_sport_access_canceled"
        builder.addProperty("package_type", subscription.packageCode.packageName())
    }

    /** The app was opened; [userType] is "Anonymous" or the signed-in user's subscription status. */
    fun appOpened(userType: String, subscription: Subscription): (EventBuilder) -> Unit = { builder ->
        builder.name = "app_open"
        builder.addProperty("user_type", userType)
        addSubscription(builder, subscription)
    }

    /** An event the screens name themselves. */
    fun fromEvent(event: MainEvent.TrackEvent): (EventBuilder) -> Unit = { builder ->
        builder.name = event.name
        builder.addProperties(event.properties)
    }

    fun screenView(event: MainEvent.TrackScreen, deviceInfo: DeviceInfo): (EventBuilder) -> Unit = { builder ->
        builder.name = "screen_view"
        builder.addProperty("screen_name", event.screenName)
        addDevice(builder, deviceInfo)
    }

    private fun addDevice(builder: EventBuilder, deviceInfo: DeviceInfo) {
        builder.addProperty("device_id", deviceInfo.id)
        builder.addProperty("device_model", deviceInfo.model)
        builder.addProperty("os_version", deviceInfo.osVersion)
    }

    private fun addSubscription(builder: EventBuilder, subscription: Subscription) {
        builder.addProperty("subscription_status", subscription.status?.value ?: "")
        builder.addProperty("subscription_source", subscription.source?.name ?: "")
        builder.addProperty("payment_period", subscription.type?.name ?: "")
        builder.addProperty("payment_method", subscription.paymentMethod?.value ?: "")
        builder.addProperty("package_type", subscription.packageCode.packageName())
    }
}
