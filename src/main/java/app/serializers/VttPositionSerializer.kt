/*
 * Encodes a VttPosition as a bare value instead of a structure, and supports only encoding.
 */
package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import com.bitmovin.player.api.media.subtitle.vtt.VttPosition

object VttPositionSerializer : KSerializer<VttPosition> {
    override val descriptor: SerialDescriptor = VttPosition.serializer().descriptor

    override fun deserialize(decoder: Decoder): VttPosition {
        throw NotImplementedError("Deserializing VttPosition not implemented")
    }

    override fun serialize(encoder: Encoder, value: VttPosition) {
        // Example: a Numeric position with percentage 40 becomes the integer 40; every other
        // variant becomes the string "auto".
        if (value is VttPosition.Numeric) {
            encoder.encodeInt(value.percentage)
        } else {
            encoder.encodeString("auto")
        }
    }
}
