/*
 * Reads and writes ScteMessageSurrogate as three elements: key and type as plain strings, and
 * value as a nullable string. Decoding records each element in bitMask0, closes the structure,
 * then demands all three bits. Because value's bit is set whenever the element appears, an
 * explicit null satisfies the check but a missing value does not. Encoding writes the three
 * elements in index order and hands a null value to the encoder as a null element.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object ScteMessageSurrogateSerializer : GeneratedSerializer<ScteMessageSurrogate> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.json.serializers.ScteMessageSurrogate", this, 3).apply {
        addElement("key", false)
        addElement("value", false)
        addElement("type", false)
    }

    /**
     * The second entry is nullable to match value's type; the order follows the descriptor.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer().nullable, String.serializer())

    override fun deserialize(decoder: Decoder): ScteMessageSurrogate {
        val descriptor = descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        var bitMask0 = 0
        var key: Any? = null
        var value: Any? = null
        var type: Any? = null
        // The flag ends the loop after the DECODE_DONE iteration, in place of a labeled break.
        var loop = true
        while (loop) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> loop = false
                0 -> {
                    key = compositeDecoder.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or (1 shl 0)
                }
                1 -> {
                    // Decodes a possibly null String; the bit below is set even when the decoded
                    // value is null.
                    value = compositeDecoder.decodeNullableSerializableElement(descriptor, index, String.serializer(), value)
                    bitMask0 = bitMask0 or (1 shl 1)
                }
                2 -> {
                    type = compositeDecoder.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or (1 shl 2)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // All three fields are required
        if (7 != (bitMask0 and 7)) {
            // Example: input with key and type but no value gives 1 + 4 = 5, and 5 and 7 = 5, so
            // this throws and names value.
            throwMissingFieldException(bitMask0, 7, descriptor)
        }
        // value may still be null after its cast; key and type are guaranteed by the check above.
        return ScteMessageSurrogate(key as String, value as String?, type as String)
    }

    override fun serialize(encoder: Encoder, value: ScteMessageSurrogate) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        compositeEncoder.encodeStringElement(descriptor, 0, value.key)
        // value.`value` is the surrogate's own property, reached through the parameter that is
        // also named value.
        compositeEncoder.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.`value`)
        compositeEncoder.encodeStringElement(descriptor, 2, value.type)
        compositeEncoder.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
