// Stand-in for the Bitmovin Player SDK (not served here): a device a setting applies to, named
// by its device name or its model name.
package com.bitmovin.player.api

sealed class DeviceDescription {
    abstract val name: String

    /** Matches `Build.DEVICE`. */
    data class DeviceName(override val name: String) : DeviceDescription()

    /** Matches `Build.MODEL`. */
    data class ModelName(override val name: String) : DeviceDescription()
}
