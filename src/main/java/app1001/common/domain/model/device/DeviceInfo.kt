package app1001.common.domain.model.device

import kotlinx.serialization.Serializable

/**
 * The device as reported to the backend and analytics. [id] is the installation's device id
 * (empty until known), [uuid] a stable per-install identifier.
 */
@Serializable
data class DeviceInfo(
    val id: String = "",
    val name: String = "",
    val model: String = "",
    val brand: String = "",
    val manufacturer: String = "",
    val os: String = "Android",
    val osVersion: String = "",
    val osVersionNumber: String = "",
    val uuid: String = "",
    val type: DeviceType = DeviceType.Mobile,
    /** "widthxheight" in pixels. */
    val resolution: String = "",
    val userAgent: String = "",
)
