// Stand-in: the Bitmovin player SDK is not served. How a seek picks its target position.
package com.bitmovin.player.api

enum class SeekMode {
    /** Exactly the requested position. */
    ExactPlayerSeek,
    /** The nearest sync point to the requested position. */
    ApproximatePlayerSeek,
    /** Exactly the requested position, within the current fragment. */
    ExactFragmentSeek,
    /** The nearest sync point, within the current fragment. */
    ApproximateFragmentSeek,
}
