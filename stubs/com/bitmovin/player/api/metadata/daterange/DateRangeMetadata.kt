// Stand-in for the Bitmovin Player SDK (not served here): an HLS `EXT-X-DATERANGE` tag. Times in
// seconds of the source.
package com.bitmovin.player.api.metadata.daterange

import com.bitmovin.player.api.metadata.Metadata

/** [endOnNext]: the range ends where the next range of the same [classLabel] starts. */
data class DateRangeMetadata(
    val id: String,
    val classLabel: String?,
    val start: Double,
    val end: Double?,
    val duration: Double?,
    val endOnNext: Boolean,
    /** The tag's `X-` attributes. */
    val clientAttributes: Map<String, String> = emptyMap(),
) : Metadata.Entry
