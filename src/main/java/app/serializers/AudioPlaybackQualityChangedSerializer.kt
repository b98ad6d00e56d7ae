/*
 * Converts an audio quality change event to and from a two-element structure of source and target
 * quality. Both qualities go through a contextual serializer, so the format's serializers module
 * must supply one for AudioQuality; no fallback is given, so a type that is not registered fails
 * at runtime. Deserialize collects each element into a local and records one bit per element seen.
 * After the loop it demands both bits before it builds the event. Serialize writes the two
 * elements in descriptor order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.event.PlayerEvent.AudioPlaybackQualityChanged as AudioPlaybackQualityChangedEvent
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
internal object AudioPlaybackQualityChangedSerializer : KSerializer<AudioPlaybackQualityChangedEvent> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.AudioPlaybackQualityChanged", null, 2
    ).apply {
        addElement("sourceQuality", false)
        addElement("targetQuality", false)
    }

    override fun deserialize(decoder: Decoder): AudioPlaybackQualityChangedEvent {
        val desc = descriptor
        val compositeDecoder = decoder.beginStructure(desc)
        var decoding = true
        var sourceQuality: AudioQuality? = null
        var targetQuality: AudioQuality? = null
        var index = 0

        while (decoding) {
            when (val i = compositeDecoder.decodeElementIndex(desc)) {
                -1 -> decoding = false
                0 -> {
                    // An explicit null is accepted here and still sets the bit, so only a key that
                    // is absent counts as missing.
                    sourceQuality = compositeDecoder.decodeNullableSerializableElement(
                        desc,
                        0,
                        ContextualSerializer(AudioQuality::class, null, emptyArray()),
                        sourceQuality
                    ) as AudioQuality?
                    index = index or 1
                }
                1 -> {
                    targetQuality = compositeDecoder.decodeNullableSerializableElement(
                        desc,
                        1,
                        ContextualSerializer(AudioQuality::class, null, emptyArray()),
                        targetQuality
                    ) as AudioQuality?
                    index = index or 2
                }
                else -> throw UnknownFieldException(i)
            }
        }

        compositeDecoder.endStructure(desc)
        // The infix and binds tighter than !=, so the mask is applied first. With only
        // sourceQuality read, index is 1 and 1 and 3 gives 1, which differs from 3, so this
        // throws.
        if (3 != index and 3) {
            throwMissingFieldException(index, 3, desc)
        }
        return AudioPlaybackQualityChangedEvent(sourceQuality, targetQuality)
    }

    override fun serialize(encoder: Encoder, value: AudioPlaybackQualityChangedEvent): Unit {
        val desc = descriptor
        val compositeEncoder = encoder.beginStructure(desc)
        // Null qualities go through encodeNullableSerializableElement, which leaves it to the
        // format how a null is written.
        compositeEncoder.encodeNullableSerializableElement(
            desc,
            0,
            ContextualSerializer(AudioQuality::class, null, emptyArray()),
            value.sourceQuality
        )
        compositeEncoder.encodeNullableSerializableElement(
            desc,
            1,
            ContextualSerializer(AudioQuality::class, null, emptyArray()),
            value.targetQuality
        )
        compositeEncoder.endStructure(desc)
    }
}
