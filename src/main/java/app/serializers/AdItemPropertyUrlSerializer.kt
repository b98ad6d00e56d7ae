/*
 * Converts AdItemPropertyUrl to and from a structure with one required string element, "url". The
 * file-level suppression lets it call library-internal members such as
 * PluginGeneratedSerialDescriptor and throwMissingFieldException. deserialize reads element
 * indices until DECODE_DONE, sets a bit in flags for each element it sees, and checks that every
 * required bit is set before it builds the object. serialize writes the element back in index
 * order.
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
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object AdItemPropertyUrlSerializer : GeneratedSerializer<AdItemPropertyUrl> {
    /**
     * Index 0 is named "url" and marked non-optional, so input without it fails. Passing this as
     * the generated serializer lets the descriptor reach childSerializers.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.json.serializers.AdItemPropertyUrl", this, 1).apply {
            addElement("url", false)
        }

    override fun childSerializers(): Array<KSerializer<*>> {
        return arrayOf(String.serializer())
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun deserialize(decoder: Decoder): AdItemPropertyUrl {
        var flags = 0
        var url: String? = null
        decoder.decodeStructure(descriptor) {
            var finished = false
            while (!finished) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        url = decodeStringElement(descriptor, 0)
                        flags = flags or (1 shl 0)
                    }
                    CompositeDecoder.DECODE_DONE -> finished = true
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The required mask is 1. Decoding {} leaves flags at 0, so the missing-field exception
        // names url, and url!! below never sees null.
        if (flags != (1 shl 0)) {
            throwMissingFieldException(flags, (1 shl 0), descriptor)
        }
        return AdItemPropertyUrl(
            url = url!!,
        )
    }

    override fun serialize(encoder: Encoder, value: AdItemPropertyUrl) {
        encoder.encodeStructure(descriptor) {
            encodeStringElement(descriptor, 0, value.url)
        }
    }
}
