// Stand-in for the Bitmovin Player SDK (not served here): DRM settings of a source.
package com.bitmovin.player.api.drm

import java.util.UUID

open class DrmConfig(val uuid: UUID, val licenseUrl: String?) {
    /** Headers sent with every license request. */
    var httpHeaders: MutableMap<String, String>? = null
}

class WidevineConfig(licenseUrl: String?) : DrmConfig(WIDEVINE_UUID, licenseUrl) {
    companion object {
        val WIDEVINE_UUID: UUID = UUID.fromString("edef8ba9-79d6-4ace-a3c8-27dcd51d21ed")
    }
}
