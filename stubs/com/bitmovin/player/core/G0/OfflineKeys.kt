// Stand-in for Bitmovin Player SDK internals (not served here): the offline stream keys of each
// stream format; a track index of -1 selects the whole stream.
package com.bitmovin.player.core.G0

/** A DASH key: period, adaptation set, representation and track. */
data class b_2(val period: Int, val group: Int, val stream: Int, val track: Int)

/** An HLS key: group, stream and track. */
data class a_2(val group: Int, val stream: Int, val track: Int)

/** A SmoothStreaming key: group, stream and track. */
data class c_2(val group: Int, val stream: Int, val track: Int)
