/*
 * Writes a player warning code as the Int in its value property, and reads one back by searching
 * the enum's entries for that Int.
 */
package app.serializers

import com.bitmovin.player.api.deficiency.PlayerWarningCode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

/** A player warning code written as its bare numeric value. */
object PlayerWarningCodeSerializer : KSerializer<PlayerWarningCode> {
    override val descriptor: SerialDescriptor = PrimitiveSerialDescriptor("PlayerWarningCode", PrimitiveKind.INT)

    override fun serialize(encoder: Encoder, value: PlayerWarningCode) {
        encoder.encodeInt(value.value)
    }

    override fun deserialize(decoder: Decoder): PlayerWarningCode {
        val value = decoder.decodeInt()
        // This is a linear scan over all entries, and the first entry with a matching value wins.
        // An Int that no entry carries throws SerializationException instead of giving null.
        return PlayerWarningCode.entries.firstOrNull { it.value == value }
            ?: throw SerializationException("Unknown player warning code $value")
    }
}
