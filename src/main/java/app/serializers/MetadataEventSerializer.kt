/*
 * Converts the PlayerEvent.Metadata event to and from a structure with two required elements: the
 * contextually serialized metadata and its type string. deserialize stores each element in a local
 * and sets that element's bit in bytesSeen. It then rejects input that lacks either element before
 * constructing the event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.event.PlayerEvent.Metadata as MetadataEvent
import com.bitmovin.player.api.metadata.Metadata
import kotlinx.serialization.ContextualSerializer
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
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object MetadataEventSerializer : KSerializer<MetadataEvent> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Metadata") {
        // Metadata is looked up in the format's serializers module at run time, so a serializer
        // for it must be registered there.
        element("metadata", ContextualSerializer(Metadata::class, null, emptyArray()).descriptor, isOptional = false)
        element<String>("type", isOptional = false)
    }

    override fun serialize(encoder: Encoder, value: MetadataEvent) {
        encoder.beginStructure(descriptor).apply {
            encodeSerializableElement(descriptor, 0, ContextualSerializer(Metadata::class, null, emptyArray()), value.metadata)
            encodeStringElement(descriptor, 1, value.type)
        }.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): MetadataEvent {
        var bytesSeen = 0
        var metadata: Metadata? = null
        var type: String? = null
        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        metadata = decodeSerializableElement(descriptor, 0, ContextualSerializer(Metadata::class, null, emptyArray()), metadata)
                        bytesSeen = bytesSeen or (1 shl 0)
                    }
                    1 -> {
                        // A repeated type key overwrites the earlier string, and the bit is simply
                        // set again.
                        type = decodeStringElement(descriptor, 1)
                        bytesSeen = bytesSeen or (1 shl 1)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // 3 is the mask with bits 0 and 1 set. Example: input with only type gives bytesSeen 2,
        // and 2 and 3 is 2, so the call reports metadata as missing.
        if ((bytesSeen and 3) != 3) {
            throwMissingFieldException(bytesSeen, 3, descriptor)
        }
        // Both !! operators are backed by the mask check, which guarantees that each local was
        // assigned a non-null decoded value.
        return MetadataEvent(
            metadata = metadata!!,
            type = type!!,
        )
    }
}
