/*
 * Writes a VTT line setting as a bare value: a Numeric line becomes its int number, and any other
 * value becomes the string "auto". The descriptor is taken from VttLine's own serializer.
 */
package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import com.bitmovin.player.api.media.subtitle.vtt.VttLine

object VttLineSerializer : KSerializer<VttLine> {
    override val descriptor: SerialDescriptor = VttLine.serializer().descriptor

    override fun deserialize(decoder: Decoder): VttLine {
        throw NotImplementedError("Deserializing VttLine not implemented")
    }

    override fun serialize(encoder: Encoder, value: VttLine) {
        // For example, a Numeric line with number 3 is written as 3, and a value of any other type
        // is written as "auto".
        when (value) {
            is VttLine.Numeric -> encoder.encodeInt(value.number)
            else -> encoder.encodeString("auto")
        }
    }
}
