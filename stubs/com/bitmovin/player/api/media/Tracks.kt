// Stand-in for the Bitmovin Player SDK (not served here): the track role descriptor shared by
// audio and subtitle tracks.
package com.bitmovin.player.api.media

/** A DASH-style role, e.g. scheme "urn:mpeg:dash:role:2011" with value "main". */
data class MediaTrackRole(
    val schemeIdUri: String,
    val value: String?,
    val id: String?,
)
