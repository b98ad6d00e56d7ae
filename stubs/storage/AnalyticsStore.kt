// Stand-in for the Bitmovin Analytics SDK (not served here): samples kept for a later send.
package storage

import java.util.ArrayDeque

/** Holds undelivered samples, oldest first, up to [capacity] (older ones are dropped). */
class AnalyticsStore(private val capacity: Int = 500) {
    private val samples = ArrayDeque<Pair<String, Boolean>>()

    @Synchronized
    fun add(payload: String, isAd: Boolean) {
        if (samples.size >= capacity) samples.pollFirst()
        samples.addLast(payload to isAd)
    }

    /** The oldest stored sample (payload, isAd), removed from the store; null when empty. */
    @Synchronized
    fun poll(): Pair<String, Boolean>? = samples.pollFirst()
}
