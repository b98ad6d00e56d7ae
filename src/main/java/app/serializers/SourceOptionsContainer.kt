/*
 * Holds three optional source start options, all mutable and null by default, and gives them
 * value-based equality, hashing and a readable string.
 */
package app.serializers

import com.bitmovin.player.api.source.TimelineReferencePoint
import kotlinx.serialization.Serializable

/**
 * A no-argument class with var properties, so a decoder can create it first and assign the fields
 * afterwards.
 */
@Serializable
class SourceOptionsContainer {

    var persistentPoster: Boolean? = null
    var startOffset: Double? = null
    var startOffsetTimelineReference: TimelineReferencePoint? = null

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is SourceOptionsContainer) return false

        if (persistentPoster != other.persistentPoster) return false
        if (startOffset != other.startOffset) return false
        if (startOffsetTimelineReference != other.startOffsetTimelineReference) return false

        return true
    }

    /**
     * Null fields contribute 0 and each step multiplies by 31, so equal objects hash equally; an
     * all-null container hashes to 0.
     */
    override fun hashCode(): Int {
        var result = persistentPoster?.hashCode() ?: 0
        result = 31 * result + (startOffset?.hashCode() ?: 0)
        result = 31 * result + (startOffsetTimelineReference?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "SourceOptionsContainer(persistentPoster=$persistentPoster, startOffset=$startOffset, startOffsetTimelineReference=$startOffsetTimelineReference)"
    }

}
