/*
 * Converts EventMessageSurrogate to and from a six-element structure: schemeIdUri, value, nullable
 * durationMs, id, messageData bytes and type, at indices 0 to 5. serialize writes every element in
 * index order. deserialize accepts the elements in any order and records them as bits 0 to 5 of a
 * mask. It passes that mask, together with the collected values, to EventMessageSurrogate and does
 * no required-field check of its own.
 */
package app.serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.builtins.ByteArraySerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
internal object EventMessageSurrogateSerializer : GeneratedSerializer<EventMessageSurrogate> {
    /**
     * The element indices declared here are the ones that serialize, deserialize and
     * childSerializers use. Reordering an element means changing all four places together.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.json.serializers.EventMessageSurrogate") {
        element<String>("schemeIdUri")
        element<String>("value")
        element<Long?>("durationMs")
        element<Long>("id")
        element<ByteArray>("messageData")
        element<String>("type")
    }

    /**
     * Entries must stay in descriptor order, one per element; durationMs is the only nullable
     * entry.
     */
    override fun childSerializers(): Array<KSerializer<*>> = arrayOf(
        String.serializer(),
        String.serializer(),
        Long.serializer().nullable,
        Long.serializer(),
        ByteArraySerializer(),
        String.serializer(),
    )

    override fun serialize(encoder: Encoder, value: EventMessageSurrogate) = encoder.encodeStructure(descriptor) {
        encodeStringElement(descriptor, 0, value.schemeIdUri)
        encodeStringElement(descriptor, 1, value.value)
        // durationMs goes through the nullable path rather than encodeLongElement so that a null
        // duration can be encoded.
        encodeNullableSerializableElement(descriptor, 2, Long.serializer(), value.durationMs)
        encodeLongElement(descriptor, 3, value.id)
        encodeSerializableElement(descriptor, 4, ByteArraySerializer(), value.messageData)
        encodeStringElement(descriptor, 5, value.type)
    }

    override fun deserialize(decoder: Decoder): EventMessageSurrogate = decoder.decodeStructure(descriptor) {
        var schemeIdUri: String? = null
        var value: String? = null
        var durationMs: Long? = null
        // id has no null placeholder. If index 3 never arrives, this 0 is passed on, and only the
        // clear 0b1000 bit in the mask distinguishes it from a real 0.
        var id: Long = 0
        var messageData: ByteArray? = null
        var type: String? = null
        var bitMask = 0

        loop@ while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                DECODE_DONE -> break@loop

                0 -> {
                    schemeIdUri = decodeStringElement(descriptor, 0)
                    bitMask = bitMask or 0b1
                }

                1 -> {
                    value = decodeStringElement(descriptor, 1)
                    bitMask = bitMask or 0b10
                }

                2 -> {
                    durationMs = decodeNullableSerializableElement(descriptor, 2, Long.serializer(), durationMs)
                    bitMask = bitMask or 0b100
                }

                3 -> {
                    id = decodeLongElement(descriptor, 3)
                    bitMask = bitMask or 0b1000
                }

                4 -> {
                    messageData = decodeSerializableElement(descriptor, 4, ByteArraySerializer(), messageData)
                    bitMask = bitMask or 0b1_0000
                }

                5 -> {
                    type = decodeStringElement(descriptor, 5)
                    bitMask = bitMask or 0b10_0000
                }

                else -> throw SerializationException("Unexpected index: $index")
            }
        }

        // Example: input with every element except durationMs yields mask 0b11_1011 (bits 0, 1, 3,
        // 4 and 5), and durationMs stays null.
        EventMessageSurrogate(bitMask, schemeIdUri, value, durationMs, id, messageData, type)
    }
}
