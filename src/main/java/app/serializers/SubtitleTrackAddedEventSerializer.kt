/*
 * Converts the SourceEvent.SubtitleTrackAdded event to and from a structure with one required
 * element, subtitle. The SubtitleTrack value is handled by the contextual serializer registered in
 * the format's serializers module. Decoding loops over element indexes until DECODE_DONE and marks
 * each index in bytesSeen. The event is constructed only when that mask shows the subtitle was
 * read.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.event.SourceEvent.SubtitleTrackAdded as SubtitleTrackAddedEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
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
object SubtitleTrackAddedEventSerializer : KSerializer<SubtitleTrackAddedEvent> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.SubtitleTrackAdded") {
        // ContextualSerializer has no fallback here, so without a registered SubtitleTrack
        // serializer both directions fail.
        element("subtitle", ContextualSerializer(SubtitleTrack::class, null, emptyArray()).descriptor, isOptional = false)
    }

    override fun serialize(encoder: Encoder, value: SubtitleTrackAddedEvent) {
        encoder.beginStructure(descriptor).apply {
            encodeSerializableElement(descriptor, 0, ContextualSerializer(SubtitleTrack::class, null, emptyArray()), value.subtitle)
        }.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SubtitleTrackAddedEvent {
        var bytesSeen = 0
        var subtitle: SubtitleTrack? = null
        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        subtitle = decodeSerializableElement(descriptor, 0, ContextualSerializer(SubtitleTrack::class, null, emptyArray()), subtitle)
                        // Infix calls group left to right, giving (bytesSeen or 1) shl 0; the
                        // shift by zero leaves bit 0 set.
                        bytesSeen = bytesSeen or 1 shl 0
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Empty input, such as an object with no keys, leaves bytesSeen at 0 and throws a
        // missing-field error naming subtitle.
        if (bytesSeen != 1) {
            throwMissingFieldException(bytesSeen, 1, descriptor)
        }
        return SubtitleTrackAddedEvent(subtitle!!)
    }
}
