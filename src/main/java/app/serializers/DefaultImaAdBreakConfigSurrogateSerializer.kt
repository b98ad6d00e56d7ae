/*
 * Reads and writes DefaultImaAdBreakConfigSurrogate as a structure of six elements: two nullable
 * doubles, two strings, and the fallbackTags and tag elements. Serializers for those last two come
 * from the lazy array DefaultImaAdBreakConfigSurrogate.serializers() at positions 2 and 5.
 * Decoding collects the values and a bit mask of the elements seen and passes both to the
 * surrogate's constructor. Encoding writes every element, nulls included.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.advertising.AdTag
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer

@OptIn(InternalSerializationApi::class)
@Suppress("UNCHECKED_CAST")
internal object DefaultImaAdBreakConfigSurrogateSerializer : GeneratedSerializer<DefaultImaAdBreakConfigSurrogate> {
    /**
     * The indices set here fix the when branches and the encode calls: replaceContentDuration is
     * 0, id 1, fallbackTags 2, position 3, skippableAfter 4 and tag 5.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.bitmovin.player.json.serializers.DefaultImaAdBreakConfigSurrogate"
    ) {
        element<Double?>("replaceContentDuration")
        element<String>("id")
        element("fallbackTags", DefaultImaAdBreakConfigSurrogate.serializers()[2].value.descriptor)
        element<String>("position")
        element<Double?>("skippableAfter")
        element("tag", DefaultImaAdBreakConfigSurrogate.serializers()[5].value.descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> = emptyArray()

    /**
     * Entries 0 and 4 are the nullable form of the Double serializer, matching the nullable
     * element types declared above. Entries 2 and 5 are the lazy serializers the descriptor uses.
     */
    override fun childSerializers(): Array<KSerializer<*>> = DefaultImaAdBreakConfigSurrogate.serializers().run {
        arrayOf(
            Double.serializer().nullable,
            String.serializer(),
            get(2).value,
            String.serializer(),
            Double.serializer().nullable,
            get(5).value,
        )
    }

    override fun deserialize(decoder: Decoder): DefaultImaAdBreakConfigSurrogate {
        // Bit 1 shl i marks element i. If an input writes replaceContentDuration as an explicit
        // null, bit 0x01 is still set while the value stays null, so the mask tells an absent
        // element apart from a null one.
        var bitMask0 = 0x00
        var replaceContentDuration: Double? = null
        var id: String? = null
        var fallbackTags: Array<AdTag>? = null
        var position: String? = null
        var skippableAfter: Double? = null
        var tag: AdTag? = null

        decoder.decodeStructure(descriptor) {
            val serializers = DefaultImaAdBreakConfigSurrogate.serializers()
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> replaceContentDuration = decodeNullableSerializableElement(
                        descriptor, index, Double.serializer(), replaceContentDuration
                    ).also { bitMask0 = bitMask0 or 0x01 }
                    1 -> id = decodeStringElement(descriptor, index).also { bitMask0 = bitMask0 or 0x02 }
                    // The unchecked casts rely on entry 2 of the lazy array producing an
                    // Array<AdTag> and on entry 5 producing an AdTag.
                    2 -> fallbackTags = (decodeSerializableElement(
                        descriptor, index, serializers[2].value, fallbackTags
                    ) as Array<AdTag>?)
                        .also { bitMask0 = bitMask0 or 0x04 }
                    3 -> position = decodeStringElement(descriptor, index).also { bitMask0 = bitMask0 or 0x08 }
                    4 -> skippableAfter = decodeNullableSerializableElement(
                        descriptor, index, Double.serializer(), skippableAfter
                    ).also { bitMask0 = bitMask0 or 0x10 }
                    5 -> tag = (decodeSerializableElement(descriptor, index, serializers[5].value, tag) as AdTag?)
                        .also { bitMask0 = bitMask0 or 0x20 }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // The constructor checks the seen mask for missing fields
        return DefaultImaAdBreakConfigSurrogate(
            seen = bitMask0,
            replaceContentDuration = replaceContentDuration,
            id = id,
            fallbackTags = fallbackTags,
            position = position,
            skippableAfter = skippableAfter,
            tag = tag
        )
    }

    override fun serialize(encoder: Encoder, value: DefaultImaAdBreakConfigSurrogate) =
        encoder.encodeStructure(descriptor) {
            encodeNullableSerializableElement(descriptor, 0, Double.serializer(), value.replaceContentDuration)
            // Element 1 is declared as id, but on encoding its value comes from the surrogate's
            // adBreakId property, while decoding passes it to the constructor's id parameter.
            encodeStringElement(descriptor, 1, value.adBreakId)
            val serializers = DefaultImaAdBreakConfigSurrogate.serializers()
            encodeSerializableElement(
                descriptor, 2, serializers[2].value as KSerializer<Array<AdTag>>, value.fallbackTags
            )
            encodeStringElement(descriptor, 3, value.position)
            encodeNullableSerializableElement(descriptor, 4, Double.serializer(), value.skippableAfter)
            encodeSerializableElement(descriptor, 5, serializers[5].value as KSerializer<AdTag>, value.tag)
        }
}
