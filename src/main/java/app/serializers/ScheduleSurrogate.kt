/*
 * Wraps a list of AdItem for ScheduleSurrogateSerializer, taking equality and hash code from the
 * list's contents and order.
 */
package app.serializers

import com.bitmovin.player.api.advertising.AdItem
import kotlinx.serialization.Serializable

@Serializable(with = ScheduleSurrogateSerializer::class)
class ScheduleSurrogate(
    val schedule: List<AdItem>
) {

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        } else if (other !is ScheduleSurrogate) {
            return false
        } else {
            // Two surrogates are equal exactly when their lists are equal element by element.
            return if (schedule != other.schedule) false else true
        }
    }

    override fun hashCode(): Int {
        return schedule.hashCode()
    }

    override fun toString(): String {
        return "ScheduleSurrogate(schedule=${schedule})"
    }
}
