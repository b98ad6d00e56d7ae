/*
 * Encodes and decodes CommentFrameSurrogate as five required strings: language, description, text,
 * id and type, at indices 0 to 4. The object implements GeneratedSerializer and passes itself to
 * the descriptor, which lets the descriptor take its element descriptors from childSerializers.
 * Decoding stores each value, sets one bit per index in bitMask0, closes the structure, checks
 * that all five bits are set and casts the values to String. Encoding writes the five strings in
 * index order and then closes the structure.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object CommentFrameSurrogateSerializer : GeneratedSerializer<CommentFrameSurrogate> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.json.serializers.CommentFrameSurrogate", this, 5).apply {
        addElement("language", false)
        addElement("description", false)
        addElement("text", false)
        addElement("id", false)
        addElement("type", false)
    }

    /**
     * The order must match the descriptor's elements; all five are non-null strings.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(String.serializer(), String.serializer(), String.serializer(), String.serializer(), String.serializer())

    override fun deserialize(decoder: Decoder): CommentFrameSurrogate {
        val descriptor = descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        // Bit n is set when the element at index n is decoded, so bits 0 to 4 map to language
        // through type.
        var bitMask0 = 0
        // Each value is held as Any? until the completeness check, then cast in the return
        // statement.
        var language: Any? = null
        var description: Any? = null
        var text: Any? = null
        var id: Any? = null
        var type: Any? = null
        loop@ while (true) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    language = compositeDecoder.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or (1 shl 0)
                }
                1 -> {
                    description = compositeDecoder.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or (1 shl 1)
                }
                2 -> {
                    text = compositeDecoder.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or (1 shl 2)
                }
                3 -> {
                    id = compositeDecoder.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or (1 shl 3)
                }
                4 -> {
                    type = compositeDecoder.decodeStringElement(descriptor, index)
                    bitMask0 = bitMask0 or (1 shl 4)
                }
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // All five fields are required
        if (31 != (bitMask0 and 31)) {
            // 31 is bits 0 to 4 together. Example: an input without id gives 1 + 2 + 4 + 16 = 23,
            // which is not 31, so this throws and names id.
            throwMissingFieldException(bitMask0, 31, descriptor)
        }
        // Each cast succeeds because the check above guarantees that every slot holds a decoded
        // String.
        return CommentFrameSurrogate(language as String, description as String, text as String, id as String, type as String)
    }

    override fun serialize(encoder: Encoder, value: CommentFrameSurrogate) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // Elements are written strictly by index, the same layout deserialize expects.
        compositeEncoder.encodeStringElement(descriptor, 0, value.language)
        compositeEncoder.encodeStringElement(descriptor, 1, value.description)
        compositeEncoder.encodeStringElement(descriptor, 2, value.text)
        compositeEncoder.encodeStringElement(descriptor, 3, value.id)
        compositeEncoder.encodeStringElement(descriptor, 4, value.type)
        compositeEncoder.endStructure(descriptor)
    }

    /**
     * CommentFrameSurrogate has no type parameters, so none are reported.
     */
    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()
}
