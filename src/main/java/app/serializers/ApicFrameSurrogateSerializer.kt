/*
 * Converts ApicFrameSurrogate to and from a six-element structure: a MIME type, an optional
 * description, a numeric picture type, the raw picture bytes, an id and a type. serialize writes
 * all six elements in index order, including description when it is null. deserialize reads
 * elements in any order, sets bit 1 shl index for each one, and passes that mask with the
 * collected values to the ApicFrameSurrogate constructor, which decides what missing elements
 * mean. childSerializers lists the same serializers in the same order, and the descriptor draws
 * its element descriptors from them.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ByteArraySerializer
import kotlinx.serialization.builtins.nullable
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.GeneratedSerializer
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ApicFrameSurrogateSerializer : GeneratedSerializer<ApicFrameSurrogate> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.json.serializers.ApicFrameSurrogate",
        this,
        6,
    ).apply {
        addElement("mimeType", false)
        addElement("description", false)
        addElement("pictureType", false)
        addElement("pictureData", false)
        addElement("id", false)
        addElement("type", false)
    }

    /**
     * Each position matches an element index: index 1 is the only nullable one, and index 3
     * carries the byte array.
     */
    override fun childSerializers(): Array<KSerializer<*>> {
        val stringSerializer = String.serializer()
        return arrayOf(
            stringSerializer,
            stringSerializer.nullable,
            Int.serializer(),
            ByteArraySerializer(),
            stringSerializer,
            stringSerializer,
        )
    }

    override fun serialize(encoder: Encoder, value: ApicFrameSurrogate) {
        val output = encoder.beginStructure(descriptor)
        output.encodeStringElement(descriptor, 0, value.mimeType)
        output.encodeNullableSerializableElement(descriptor, 1, String.serializer(), value.description)
        output.encodeIntElement(descriptor, 2, value.pictureType)
        // pictureData goes through ByteArraySerializer as a serializable element, because the
        // encoder has no primitive call for byte arrays.
        output.encodeSerializableElement(descriptor, 3, ByteArraySerializer(), value.pictureData)
        output.encodeStringElement(descriptor, 4, value.id)
        output.encodeStringElement(descriptor, 5, value.type)
        output.endStructure(descriptor)
    }

    override fun typeParametersSerializers(): Array<KSerializer<*>> {
        return emptyArray()
    }

    override fun deserialize(decoder: Decoder): ApicFrameSurrogate {
        val input = decoder.beginStructure(descriptor)
        // Bit mask of the elements that have been read
        var seen = 0
        // 0 is only a placeholder for an absent pictureType; bit 4 of seen tells the constructor
        // whether a value was actually read.
        var pictureType = 0
        var mimeType: String? = null
        var description: String? = null
        var pictureData: ByteArray? = null
        var id: String? = null
        var type: String? = null

        while (true) {
            val index = input.decodeElementIndex(descriptor)
            if (index == -1) {
                input.endStructure(descriptor)
                // Example: input lacking description and pictureData ends with seen = 1 + 4 + 16 +
                // 32 = 53, so bits 2 and 8 are clear.
                return ApicFrameSurrogate(seen, mimeType, description, pictureType, pictureData, id, type)
            }

            if (index != 0) {
                if (index != 1) {
                    if (index != 2) {
                        if (index != 3) {
                            if (index != 4) {
                                if (index != 5) {
                                    // Indices beyond 5 are rejected rather than skipped.
                                    throw UnknownFieldException(index)
                                }

                                type = input.decodeStringElement(descriptor, 5)
                                seen = seen or 32
                            } else {
                                id = input.decodeStringElement(descriptor, 4)
                                seen = seen or 16
                            }
                        } else {
                            // The bytes already read are offered as the previous value, so the
                            // serializer can merge a repeated pictureData element if it supports
                            // that.
                            pictureData = input.decodeSerializableElement(descriptor, 3, ByteArraySerializer(), pictureData)
                            seen = seen or 8
                        }
                    } else {
                        pictureType = input.decodeIntElement(descriptor, 2)
                        seen = seen or 4
                    }
                } else {
                    description = input.decodeNullableSerializableElement(descriptor, 1, String.serializer(), description)
                    seen = seen or 2
                }
            } else {
                mimeType = input.decodeStringElement(descriptor, 0)
                seen = seen or 1
            }
        }
    }
}
