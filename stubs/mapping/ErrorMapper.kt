// Stand-in for the Bitmovin Analytics SDK (not served here): turns player errors into the
// collector's error records.
package mapping

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent

/** An error as the analytics sample carries it. */
data class AnalyticsError(val code: Int, val message: String, val data: String?)

object ErrorMapper {
    fun fromPlayerError(event: PlayerEvent.Error): AnalyticsError =
        AnalyticsError(event.code.value, event.message, event.data?.toString())

    fun fromSourceError(event: SourceEvent.Error): AnalyticsError =
        AnalyticsError(event.code.value, event.message, event.data?.toString())
}
