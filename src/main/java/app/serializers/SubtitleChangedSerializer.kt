/*
 * Converts SourceEvent.SubtitleChanged to and from a structure of two nullable subtitle tracks,
 * sourceSubtitle and targetSubtitle. Each track goes through a ContextualSerializer for
 * SubtitleTrack with no fallback, so the serializer actually used is the one the serializers
 * module registers for that class. Both elements are required even though they may be null:
 * serialize always hands both to the encoder, and deserialize fails unless both indices were read.
 */
package app.serializers

import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.nullable
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object SubtitleChangedSerializer : KSerializer<SourceEvent.SubtitleChanged> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        serialName = "com.bitmovin.player.api.event.SourceEvent.SubtitleChanged",
    ) {
        // The descriptor comes from the contextual serializer, so it describes a contextual slot
        // rather than SubtitleTrack's own structure. .nullable marks that null is allowed in this
        // slot.
        element(
            "sourceSubtitle",
            ContextualSerializer(SubtitleTrack::class, null, emptyArray()).descriptor.nullable,
            isOptional = false,
        )
        element(
            "targetSubtitle",
            ContextualSerializer(SubtitleTrack::class, null, emptyArray()).descriptor.nullable,
            isOptional = false,
        )
    }

    override fun serialize(
        encoder: Encoder,
        value: SourceEvent.SubtitleChanged,
    ): Unit = encoder.encodeStructure(descriptor) {
        // A null track is passed to the encoder as null here rather than skipped.
        encodeNullableSerializableElement(
            descriptor,
            0,
            ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
            value.sourceSubtitle,
        )
        encodeNullableSerializableElement(
            descriptor,
            1,
            ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
            value.targetSubtitle,
        )
    }

    override fun deserialize(decoder: Decoder): SourceEvent.SubtitleChanged = decoder.decodeStructure(descriptor) {
        // null is also a valid decoded value, so the mask, not this variable, tells whether the
        // element arrived.
        var sourceSubtitle: SubtitleTrack? = null
        var targetSubtitle: SubtitleTrack? = null
        var bitMask = 0

        loop@ while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                DECODE_DONE -> break@loop

                0 -> {
                    sourceSubtitle = decodeNullableSerializableElement(
                        descriptor,
                        0,
                        ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
                        sourceSubtitle,
                    )
                    bitMask = bitMask or 0b01
                }

                1 -> {
                    targetSubtitle = decodeNullableSerializableElement(
                        descriptor,
                        1,
                        ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
                        targetSubtitle,
                    )
                    bitMask = bitMask or 0b10
                }

                else -> throw SerializationException("Unexpected index: $index")
            }
        }
        // Both bits must be set. Input with only sourceSubtitle gives mask 0b01, and the exception
        // reports targetSubtitle as missing. Input with both elements set to null passes, and both
        // tracks come out null.
        if (bitMask and 0b11 != 0b11) {
            throwMissingFieldException(bitMask, 0b11, descriptor)
        }

        SourceEvent.SubtitleChanged(sourceSubtitle, targetSubtitle)
    }
}
