// Stand-in for the Bitmovin Player SDK (not served here): timed metadata found in a stream
// (ID3 frames, emsg boxes, SCTE markers).
package com.bitmovin.player.api.metadata

interface Metadata {
    /** Seconds into the source at which the metadata applies. */
    val startTime: Double
    val entries: List<Entry>

    /** One frame or message of the metadata. */
    interface Entry
}
