// Stand-in for the Bitmovin Player SDK (not served here): the ad descriptions carried by the
// ad events.
package com.bitmovin.player.api.advertising

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

/** Which ad module plays an ad; the serial names are what the JSON bridge writes. */
@Serializable
enum class AdSourceType {
    @SerialName("bitmovin") Bitmovin,
    @SerialName("ima") Ima,
    @SerialName("unknown") Unknown,
    @SerialName("progressive") Progressive,
}

/** Media details of an ad creative. */
interface AdData {
    val mimeType: String?
    val bitrate: Int?
    val minBitrate: Int?
    val maxBitrate: Int?
}

interface Ad {
    val isLinear: Boolean
    val width: Int
    val height: Int
    val id: String?
    val mediaFileUrl: String?
    val clickThroughUrl: String?
    val data: AdData?
}

/** An ad that plays instead of the content, for [duration] seconds. */
interface LinearAd : Ad {
    val duration: Double
    val skippableAfter: Double?
    val uiConfig: AdUiConfig?
}

interface AdBreak {
    val id: String

    /** Seconds into the content at which the break plays. */
    val scheduleTime: Double
    val ads: List<Ad>
}

/** One ad server request of an ad item; timeouts in seconds. */
class AdSource(
    val type: AdSourceType,
    val tag: String,
    val videoLoadTimeout: Double = 8.0,
    val waitTimeout: Double = 8.0,
)

/**
 * An ad break to schedule: its sources (tried in order), where it plays ("pre", "post", "25%" or
 * seconds), how much content it replaces and how early (seconds) it is loaded.
 */
class AdItem(
    val sources: Array<AdSource>,
    val position: String = "pre",
    val replaceContentDuration: Double = 0.0,
    val preloadOffset: Double = 0.0,
    /** Whether the break has been loaded ahead of its position. */
    val isPreloaded: Boolean = false,
)
