/*
 * Converts the source Warning event to and from a structure of a warning code, handled by
 * SourceWarningCodeSerializer, and a message string. Decoding marks each element seen in a bit
 * mask and fails unless both arrived, and encoding always writes both.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.deficiency.SourceWarningCode
import com.bitmovin.player.api.event.SourceEvent.Warning
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object WarningSerializer2 : KSerializer<Warning> {
    /**
     * The code element's descriptor comes from SourceWarningCodeSerializer, the same serializer
     * used to read and write element 0, so the declared layout and the data stay in step.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.Warning"
    ) {
        element("code", SourceWarningCodeSerializer.descriptor)
        element<String>("message")
    }

    override fun deserialize(decoder: Decoder): Warning {
        // Bit 0x01 marks code and 0x02 marks message, so input carrying only a message leaves
        // 0x02, which the check below rejects.
        var bitMask0 = 0x00
        var code: SourceWarningCode? = null
        var message: String? = null

        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> code = decodeSerializableElement(descriptor, index, SourceWarningCodeSerializer, code)
                        .also { bitMask0 = bitMask0 or 0x01 }
                    1 -> message = decodeStringElement(descriptor, index).also { bitMask0 = bitMask0 or 0x02 }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        if (bitMask0 and 0x03 != 0x03) throwMissingFieldException(bitMask0, 0x03, descriptor)

        // Both values came from non-null decode calls, and the mask check guarantees both were
        // assigned, so the assertions hold.
        return Warning(
            code = code!!,
            message = message!!
        )
    }

    override fun serialize(encoder: Encoder, value: Warning) =
        encoder.encodeStructure(descriptor) {
            encodeSerializableElement(descriptor, 0, SourceWarningCodeSerializer, value.code)
            encodeStringElement(descriptor, 1, value.message)
        }
}
