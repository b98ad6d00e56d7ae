// Stand-in for the Bitmovin Player SDK (not served here): 360° video settings. Angles in degrees.
package com.bitmovin.player.api.vr

import kotlinx.serialization.Serializable

/** How a 360° picture is laid out in the video frame. */
@Serializable
enum class VrContentType { None, Single, Tab, Sbs }

/** The angles the viewer may turn to. */
data class VrViewingWindowConfig(
    val minYaw: Double = 0.0,
    val maxYaw: Double = 360.0,
    val minPitch: Double = -90.0,
    val maxPitch: Double = 90.0,
)

/**
 * [startPosition]: yaw the view starts at; viewing-direction events are sent at most every
 * [viewingDirectionChangeEventInterval] seconds and for changes over
 * [viewingDirectionChangeThreshold] degrees.
 */
data class VrConfig(
    val contentType: VrContentType = VrContentType.None,
    val stereo: Boolean = false,
    val startPosition: Double = 0.0,
    val viewingDirectionChangeEventInterval: Double = 0.25,
    val viewingDirectionChangeThreshold: Double = 5.0,
    val viewingWindow: VrViewingWindowConfig = VrViewingWindowConfig(),
)
