/*
 * Converts the SourceEvent.DrmDataParsed event to and from a structure with one required element,
 * data. The DrmData value is handled by whatever contextual serializer the format's serializers
 * module supplies. Decoding collects the element into a local variable and tracks the seen index
 * in the bytesSeen mask. The event is built only after the mask shows that data was read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.drm.DrmData
import com.bitmovin.player.api.event.SourceEvent.DrmDataParsed as DrmDataParsedEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object DrmDataParsedEventSerializer : KSerializer<DrmDataParsedEvent> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.DrmDataParsed") {
        // ContextualSerializer with no fallback needs a DrmData serializer registered in the
        // module; without one, encoding and decoding this element both fail.
        element("data", ContextualSerializer(DrmData::class, null, emptyArray()).descriptor, isOptional = false)
    }

    override fun serialize(encoder: Encoder, value: DrmDataParsedEvent) {
        encoder.beginStructure(descriptor).apply {
            encodeSerializableElement(descriptor, 0, ContextualSerializer(DrmData::class, null, emptyArray()), value.data)
        }.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): DrmDataParsedEvent {
        var bytesSeen = 0
        var data: DrmData? = null
        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        data = decodeSerializableElement(descriptor, 0, ContextualSerializer(DrmData::class, null, emptyArray()), data)
                        // This parses as (bytesSeen or 1) shl 0, because infix calls group left to
                        // right; the net effect is that bit 0 is set.
                        bytesSeen = bytesSeen or 1 shl 0
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        if (bytesSeen != 1) {
            throwMissingFieldException(bytesSeen, 1, descriptor)
        }
        // The mask check above guarantees that data was assigned from a non-nullable element, so
        // the !! cannot throw here.
        return DrmDataParsedEvent(data!!)
    }
}
