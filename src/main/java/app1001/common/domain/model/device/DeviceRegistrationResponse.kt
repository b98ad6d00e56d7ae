package app1001.common.domain.model.device

import kotlinx.serialization.Serializable

/** The gateway's answer to a device registration: the device id it assigned, if any. */
@Serializable
data class DeviceRegistrationResponse(val deviceId: String? = null)
