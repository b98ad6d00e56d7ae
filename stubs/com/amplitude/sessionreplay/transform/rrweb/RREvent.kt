// Stand-in for the Amplitude Session Replay SDK (not served here): one recorded rrweb event.
package com.amplitude.sessionreplay.transform.rrweb

/** An rrweb event: its [type] code, its payload and when it was recorded (epoch ms). */
open class RREvent(
    val type: Int,
    val data: Any?,
    val timestamp: Long,
)
