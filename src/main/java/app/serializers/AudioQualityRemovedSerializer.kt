/*
 * Converts the audio-quality-removed source event to and from a structure whose single element
 * carries the removed AudioQuality. AudioQuality itself is never handled here. Both directions go
 * through a ContextualSerializer, so the serializer actually used is the one registered for
 * AudioQuality in the format's serializers module at run time. Decoding requires the element;
 * without it, a missing-field exception is thrown instead of an event being built.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.event.SourceEvent.AudioQualityRemoved as AudioQualityRemovedEvent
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

internal object AudioQualityRemovedSerializer : KSerializer<AudioQualityRemovedEvent> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.AudioQualityRemoved",
        null,
        1,
    ).apply {
        addElement("audioQuality", false)
    }

    override fun serialize(encoder: Encoder, value: AudioQualityRemovedEvent) {
        encoder.beginStructure(descriptor).apply {
            // No fallback serializer is given, so encoding fails with a serialization exception if
            // no AudioQuality serializer is registered contextually.
            encodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(AudioQuality::class, null, emptyArray()),
                value.audioQuality,
            )
        }.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AudioQualityRemovedEvent {
        val decodeStructure = decoder.beginStructure(descriptor)
        var field: AudioQuality? = null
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
                        deserializer = ContextualSerializer(AudioQuality::class, null, emptyArray()),
                        previousValue = field,
                    )
                    // Plain assignment is enough because there is only one element; a repeated
                    // element just keeps res at 0x01.
                    res = 0x01
                }
                else -> throw UnknownFieldException(index)
            }
        }
        decodeStructure.endStructure(descriptor)
        // Example: an empty structure leaves res at 0, so the exception reports audioQuality as
        // missing. After this check, field is non-null, which the !! below relies on.
        if (0x01 != res) throwMissingFieldException(res, 1, descriptor)
        return AudioQualityRemovedEvent(audioQuality = field!!)
    }
}
