/*
 * Converts UrlLinkFrameSurrogate to and from a four-element structure: an optional description, a
 * url, an id and a type. serialize writes all four in index order. deserialize reads them in any
 * order, marks each read element with bit 1 shl index, and passes that mask with the collected
 * values to the UrlLinkFrameSurrogate constructor. childSerializers lists the element serializers
 * in the same index order for the descriptor.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object UrlLinkFrameSurrogateSerializer : GeneratedSerializer<UrlLinkFrameSurrogate> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.json.serializers.UrlLinkFrameSurrogate",
        this,
        4,
    ).apply {
        addElement("description", false)
        addElement("url", false)
        addElement("id", false)
        addElement("type", false)
    }

    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        // Only description, at index 0, is nullable; the other three are plain strings.
        return arrayOf(stringSerializer.nullable, stringSerializer, stringSerializer, stringSerializer)
    }

    override fun serialize(encoder: Encoder, value: UrlLinkFrameSurrogate) {
        val output = encoder.beginStructure(descriptor)
        output.encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.description)
        output.encodeStringElement(descriptor, 1, value.url)
        // id must be non-null when encoding; a null id makes !! throw NullPointerException before
        // the id element is written.
        output.encodeStringElement(descriptor, 2, value.id!!)
        output.encodeStringElement(descriptor, 3, value.type)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun deserialize(decoder: Decoder): UrlLinkFrameSurrogate {
        val input = decoder.beginStructure(descriptor)
        // Bit mask of the elements that have been read
        var seen = 0
        var description: String? = null
        var url: String? = null
        var id: String? = null
        var type: String? = null

        while (true) {
            val index = input.decodeElementIndex(descriptor)
            if (index == -1) {
                input.endStructure(descriptor)
                // Example: input lacking description ends with seen = 2 + 4 + 8 = 14, so bit 1 is
                // clear while description is still null.
                return UrlLinkFrameSurrogate(seen, description, url, id, type)
            }

            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        if (index != 3) {
                            // Indices beyond 3 raise an exception rather than being skipped.
                            throw UnknownFieldException(index)
                        }

                        type = input.decodeStringElement(descriptor, 3)
                        seen = seen or 8
                    } else {
                        id = input.decodeStringElement(descriptor, 2)
                        seen = seen or 4
                    }
                } else {
                    url = input.decodeStringElement(descriptor, 1)
                    seen = seen or 2
                }
            } else {
                description = input.decodeNullableSerializableElement(descriptor, 0, String.serializer(), description)
                seen = seen or 1
            }
        }
    }
}
