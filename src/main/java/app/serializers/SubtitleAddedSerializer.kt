/*
 * Converts the subtitle-added source event to and from a structure with one required element
 * holding the added SubtitleTrack. The element's serial name is subtitle while the event property
 * is track, so the encoded name differs from the Kotlin property. Both directions resolve the
 * SubtitleTrack serializer contextually, from the format's serializers module at run time.
 * Decoding input without the element throws a missing-field exception instead of building an
 * event.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.media.subtitle.SubtitleTrack
import com.bitmovin.player.api.event.SourceEvent.SubtitleAdded as SubtitleAddedEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

internal object SubtitleAddedSerializer : KSerializer<SubtitleAddedEvent> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.SubtitleAdded",
        null,
        1,
    ).apply {
        addElement("subtitle", false)
    }

    override fun serialize(encoder: Encoder, value: SubtitleAddedEvent) {
        encoder.beginStructure(descriptor).apply {
            // No fallback is supplied, so encoding fails with a serialization exception if no
            // contextual SubtitleTrack serializer is registered.
            encodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
                value.track,
            )
        }.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SubtitleAddedEvent {
        val decodeStructure = decoder.beginStructure(descriptor)
        var field: SubtitleTrack? = null
        // Set once the required element has been read
        var res = 0
        loop@ while (true) {
            val index = decodeStructure.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    field = decodeStructure.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = ContextualSerializer(SubtitleTrack::class, null, emptyArray()),
                        previousValue = field,
                    )
                    // Set rather than or-ed, which is enough with a single element.
                    res = 0x01
                }
                else -> throw UnknownFieldException(index)
            }
        }
        decodeStructure.endStructure(descriptor)
        // Example: an empty structure leaves res at 0, so a missing-field exception naming
        // subtitle is thrown. Past this check, field is non-null, as the !! below needs.
        if (0x01 != res) throwMissingFieldException(res, 1, descriptor)
        return SubtitleAddedEvent(track = field!!)
    }
}
