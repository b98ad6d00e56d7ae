/*
 * Builds the main screen's analytics events as set-up blocks that capture their arguments. Nothing
 * is sent until the dispatcher runs a block on a new builder. The shared helpers add the same
 * device or subscription keys to every event that uses them.
 */
package tracking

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

    /** vpn_message_dismissed / vpn_message_closed. */
    fun vpnMessageEvent(name: String, deviceInfo: DeviceInfo): (EventBuilder) -> Unit = { builder ->
        builder.name = name
        addDevice(builder, deviceInfo)
    }

    /**
     * Differs from purchaseFailed only in the event name; both carry the same subscription
     * properties.
     */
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

    /** An event the screens name themselves. */
    fun fromEvent(event: MainEvent.TrackEvent): (EventBuilder) -> Unit = { builder ->
        builder.name = event.name
        builder.addProperties(event.properties)
    }

    /**
     * Adds device details after the screen name, the same keys the VPN message events carry.
     */
    fun screenView(event: MainEvent.TrackScreen, deviceInfo: DeviceInfo): (EventBuilder) -> Unit = { builder ->
        builder.name = "screen_view"
        builder.addProperty("screen_name", event.screenName)
        addDevice(builder, deviceInfo)
    }

    /**
     * The key names here are shared by vpnMessageEvent and screenView.
     */
    private fun addDevice(builder: EventBuilder, deviceInfo: DeviceInfo) {
        builder.addProperty("device_id", deviceInfo.id)
        builder.addProperty("device_model", deviceInfo.model)
        builder.addProperty("os_version", deviceInfo.osVersion)
    }

    /**
     * Each key is always added, because a null status, source, period or payment method becomes
     * "". For example, a subscription with no source sends subscription_source "".
     */
    private fun addSubscription(builder: EventBuilder, subscription: Subscription) {
        builder.addProperty("subscription_status", subscription.status?.value ?: "")
        builder.addProperty("subscription_source", subscription.source?.name ?: "")
        builder.addProperty("payment_period", subscription.type?.name ?: "")
        builder.addProperty("payment_method", subscription.paymentMethod?.value ?: "")
        // The package type is derived from packageCode by packageName(), not read directly.
        builder.addProperty("package_type", subscription.packageCode.packageName())
    }
}
