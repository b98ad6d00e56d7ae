// Stand-in for the Bitmovin Analytics SDK (not served here).
package analyticsutil

object AdTiming {
    /** How far (whole percent) [position] lies into an ad of [duration] (both ms); null without a duration. */
    fun percentage(position: Long, duration: Long?): Int? =
        if (duration == null || duration <= 0L) null else ((position * 100) / duration).toInt().coerceIn(0, 100)
}
