package app1001.common.domain.model.device

import kotlinx.serialization.Serializable

/** Body of the device registration call: the device, its push token and the current session. */
@Serializable
data class DeviceRegistrationRequest(
    val deviceId: String,
    val platform: String,
    val brand: String,
    val manufacturer: String,
    val model: String,
    val pushToken: String,
    val sessionId: String?,
)
