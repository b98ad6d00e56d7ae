/*
 * Writes a timeline reference point as its lowercased enum name, and reads it back by matching
 * that name without regard to case.
 */
package app.serializers

import com.bitmovin.player.api.source.TimelineReferencePoint
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** A timeline reference point written as the web player names it: "start" or "end". */
object TimelineReferencePointSerializer : KSerializer<TimelineReferencePoint> {
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("TimelineReferencePoint", PrimitiveKind.STRING)

    override fun serialize(encoder: Encoder, value: TimelineReferencePoint) {
        // Lowercasing the enum constant's name gives the web player's spelling, so an entry named
        // END goes out as "end".
        encoder.encodeString(value.name.lowercase())
    }

    override fun deserialize(decoder: Decoder): TimelineReferencePoint {
        val name = decoder.decodeString()
        // The match ignores case, so "end", "End" and "END" all give the same entry. Any other
        // text throws SerializationException.
        return TimelineReferencePoint.entries.firstOrNull { it.name.equals(name, ignoreCase = true) }
            ?: throw SerializationException("Unknown timeline reference point $name")
    }
}
