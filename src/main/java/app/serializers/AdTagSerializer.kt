/*
 * Converts the player's AdTag to and from a two-field structure, url then type. Decoding reads the
 * elements in whatever order the decoder reports them and records each one in a bitmask. It builds
 * the AdTag only once both fields have arrived. Encoding always writes url at index 0 and type at
 * index 1, matching the descriptor's element order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.AdTagType
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.createSimpleEnumSerializer
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object AdTagSerializer : KSerializer<AdTag> {
    /**
     * Element indices are the contract for both directions: 0 is url and 1 is type, and neither is
     * marked optional.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.advertising.AdTag", null, 2).apply {
        addElement("url", false)
        addElement("type", false)
    }

    override fun deserialize(decoder: Decoder): AdTag {
        val compositeDecoder = decoder.beginStructure(descriptor)
        // Bit 0 records url and bit 1 records type; a repeated field simply overwrites the earlier
        // value.
        var seen = 0
        var url: String? = null
        var type: AdTagType? = null
        loop@ while (true) {
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                0 -> {
                    url = compositeDecoder.decodeStringElement(descriptor, 0)
                    seen = seen or 1
                }
                1 -> {
                    // The enum serializer is built from AdTagType.values(), so its element names
                    // are the constant names; serialize builds the same one, so both directions
                    // agree.
                    type = compositeDecoder.decodeSerializableElement(descriptor, 1, createSimpleEnumSerializer("com.bitmovin.player.api.advertising.AdTagType", AdTagType.values()), type)
                    seen = seen or 2
                }
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // Both fields are required
        if (3 != (seen and 3)) {
            // Example: input with only url leaves seen = 1, and 1 and 3 = 1, so this throws and
            // names type as missing. Past this check both fields were assigned, so the !! below
            // cannot fail.
            throwMissingFieldException(seen, 3, descriptor)
        }
        return AdTag(url = url!!, type = type!!)
    }

    override fun serialize(encoder: Encoder, value: AdTag) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.url)
            encodeSerializableElement(
                descriptor,
                1,
                createSimpleEnumSerializer("com.bitmovin.player.api.advertising.AdTagType", AdTagType.values()),
                value.type
            )
        }
    }
}
