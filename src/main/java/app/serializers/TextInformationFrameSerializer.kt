/*
 * Writes a TextInformationFrame by copying its description, value and id into a
 * TextInformationFrameSurrogate and encoding that with the surrogate's serializer, whose
 * descriptor is reused so the declared structure matches the output.
 */
package app.serializers

import com.bitmovin.player.api.metadata.id3.TextInformationFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object TextInformationFrameSerializer : KSerializer<TextInformationFrame> {
    override val descriptor: SerialDescriptor =
        TextInformationFrameSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: TextInformationFrame) {
        // The arguments are positional and must follow the surrogate constructor's parameter
        // order.
        val surrogate = TextInformationFrameSurrogate(value.description, value.value, value.id)

        encoder.encodeSerializableValue(TextInformationFrameSurrogate.serializer(), surrogate)
    }

    override fun deserialize(decoder: Decoder): TextInformationFrame {
        throw NotImplementedError("Deserializing of TextInformationFrame not implemented")
    }
}
