/*
 * Converts a SourceEvent.VideoQualityChanged to and from a structure with two required
 * VideoQuality elements: sourceQuality at index 0 and targetQuality at index 1. Every read and
 * write of a quality goes through a ContextualSerializer with no fallback. The format's
 * serializers module must therefore register a contextual serializer for VideoQuality; without
 * one, the ContextualSerializer fails with a SerializationException. Deserialize tracks which
 * elements it read in readMask and refuses input that lacks either quality.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.event.SourceEvent
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException
import com.bitmovin.player.api.media.video.quality.VideoQuality

internal object VideoQualityChangedSerializer : KSerializer<SourceEvent.VideoQualityChanged> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.VideoQualityChanged", null, 2).apply {
            // Both elements are marked required, so deserialize rejects input that lacks either
            // one.
            addElement("sourceQuality", false)
            addElement("targetQuality", false)
        }

    override fun deserialize(decoder: Decoder): SourceEvent.VideoQualityChanged {
        return decoder.decodeStructure(descriptor) {
            var sourceQuality: VideoQuality? = null
            var targetQuality: VideoQuality? = null
            // Bit 0 records sourceQuality and bit 1 records targetQuality.
            var readMask = 0

            loop@ while (true) {
                when (val i = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break@loop
                    0 -> {
                        sourceQuality = decodeSerializableElement(
                            descriptor,
                            i,
                            ContextualSerializer(VideoQuality::class, null, emptyArray()),
                            sourceQuality
                        )
                        readMask = readMask or 1
                    }
                    1 -> {
                        targetQuality = decodeSerializableElement(
                            descriptor,
                            i,
                            ContextualSerializer(VideoQuality::class, null, emptyArray()),
                            targetQuality
                        )
                        readMask = readMask or 2
                    }
                    else -> throw UnknownFieldException(i)
                }
            }

            // `and` binds tighter than `!=`. Example: input holding only sourceQuality gives
            // readMask 1; 1 and 3 is 1, not 3, so the exception names targetQuality.
            if (readMask and 3 != 3) {
                throwMissingFieldException(readMask, 3, descriptor)
            }

            // The assertions rely on the check above: a set bit means the branch that sets it has
            // decoded that quality.
            SourceEvent.VideoQualityChanged(
                sourceQuality = sourceQuality!!,
                targetQuality = targetQuality!!,
            )
        }
    }

    override fun serialize(encoder: Encoder, value: SourceEvent.VideoQualityChanged) {
        encoder.encodeStructure(descriptor) {
            // Both qualities are written in descriptor order, source then target, so the output
            // always carries the two elements deserialize requires.
            encodeNullableSerializableElement(
                descriptor,
                0,
                ContextualSerializer(VideoQuality::class, null, emptyArray()),
                value.sourceQuality
            )
            encodeNullableSerializableElement(
                descriptor,
                1,
                ContextualSerializer(VideoQuality::class, null, emptyArray()),
                value.targetQuality
            )
        }
    }
}
