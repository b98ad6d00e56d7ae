// Stand-in for the Bitmovin Player SDK (not served here): buffer settings. Durations in seconds.
package com.bitmovin.player.api.buffer

/** How far ahead of the playhead media is buffered. */
data class BufferMediaTypeConfig(val forwardDuration: Double = 50.0)

/**
 * [startupThreshold]: buffer needed before playback starts; [restartThreshold]: buffer needed to
 * continue after a stall.
 */
data class BufferConfig(
    val audioAndVideo: BufferMediaTypeConfig = BufferMediaTypeConfig(),
    val startupThreshold: Double = 2.5,
    val restartThreshold: Double = 5.0,
)
