package playback

import mobile.feature.player.brightcove.DrmConfiguration
import org.json.JSONObject

/** What a cast receiver needs besides the stream to play it. */
object PlaybackOptions {
    /**
     * The receiver's custom data: which partner the content belongs to, the stream token, the
     * partner content token (Starzplay only) and where to get DRM licences.
     */
    fun customData(
        isStarzplay: Boolean,
        isWide: Boolean,
        streamToken: String?,
        contentToken: String?,
        drmConfiguration: DrmConfiguration,
    ): JSONObject {
        val provider = when {
            isStarzplay -> "starzplay"
            isWide -> "wide"
            else -> "1001"
        }
        val drm = JSONObject()
            .put("licenseUrl", drmConfiguration.licenseServerUrl)
            .put("headers", JSONObject(drmConfiguration.headers))
        return JSONObject()
            .put("provider", provider)
            .put("streamToken", streamToken ?: JSONObject.NULL)
            .put("contentToken", contentToken ?: JSONObject.NULL)
            .put("drm", drm)
    }
}
