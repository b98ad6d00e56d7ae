/*
 * Serializer for SourceEvent.AudioQualitiesChanged with two required elements, oldAudioQualities
 * and newAudioQualities, each a list of AudioQuality. The list items go through a
 * ContextualSerializer, so the concrete AudioQuality serializer is looked up in the format's
 * serializers module when encoding or decoding runs. deserialize tracks the elements it has seen
 * as bits in flags and builds the event only when both are present.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.media.audio.quality.AudioQuality
import com.bitmovin.player.api.event.SourceEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
object AudioQualitiesChangedSerializer : KSerializer<SourceEvent.AudioQualitiesChanged> {
    /**
     * Builds a fresh list serializer on each call. The contextual item serializer has no fallback,
     * so a module without an AudioQuality entry makes encoding and decoding fail.
     */
    private fun listSerializer() = ListSerializer(ContextualSerializer(AudioQuality::class, null, emptyArray()))

    /**
     * Passes null instead of a generated serializer, since this object implements only
     * KSerializer.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.AudioQualitiesChanged", null, 2).apply {
            addElement("oldAudioQualities", false)
            addElement("newAudioQualities", false)
        }

    override fun deserialize(decoder: Decoder): SourceEvent.AudioQualitiesChanged {
        var flags = 0
        var oldAudioQualities: List<AudioQuality>? = null
        var newAudioQualities: List<AudioQuality>? = null

        decoder.decodeStructure(descriptor) {
            var finished = false

            while (!finished) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        oldAudioQualities = decodeSerializableElement(descriptor, 0, listSerializer(), oldAudioQualities)
                        flags = flags or (1 shl 0)
                    }
                    1 -> {
                        newAudioQualities = decodeSerializableElement(descriptor, 1, listSerializer(), newAudioQualities)
                        flags = flags or (1 shl 1)
                    }
                    CompositeDecoder.DECODE_DONE -> {
                        finished = true
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // The mask 3 covers both lists. Input holding only newAudioQualities leaves flags at 2 and
        // reports oldAudioQualities as missing.
        if (flags != (1 shl 0 or (1 shl 1))) {
            throwMissingFieldException(flags, 3, descriptor)
        }

        // Both !! operators are reached only after the mask check has passed.
        return SourceEvent.AudioQualitiesChanged(oldAudioQualities!!, newAudioQualities!!)
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.AudioQualitiesChanged) {
        encoder.encodeStructure(descriptor) {
            // The old list is written before the new one, matching indices 0 and 1.
            encodeSerializableElement(descriptor, 0, listSerializer(), value.oldAudioQualities)
            encodeSerializableElement(descriptor, 1, listSerializer(), value.newAudioQualities)
        }
    }
}
