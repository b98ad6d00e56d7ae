package app1001.common.domain.model.device

import kotlinx.serialization.Serializable

/** The kind of device the app runs on; phones lock to portrait. */
@Serializable
enum class DeviceType { Mobile, Tablet, TV }
