/*
 * Converts a VideoQualityRemovedEvent to and from a structure with one required element,
 * "videoQuality", whose value is handled by the VideoQuality serializer that the format's
 * SerializersModule supplies. Decoding reads indices until DECODE_DONE, notes the element's
 * arrival in res, and throws MissingFieldException afterwards if it never came.
 */
@file:OptIn(InternalSerializationApi::class, ExperimentalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.event.SourceEvent.VideoQualityRemoved as VideoQualityRemovedEvent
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
import com.bitmovin.player.api.media.video.quality.VideoQuality

internal object VideoQualityRemovedSerializer : KSerializer<VideoQualityRemovedEvent> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.VideoQualityRemoved",
        null,
        1,
    ).apply {
        // The false flag marks the element as not optional, so a missing-field error names it.
        addElement("videoQuality", false)
    }

    override fun serialize(encoder: Encoder, value: VideoQualityRemovedEvent) {
        encoder.beginStructure(descriptor).apply {
            // No fallback serializer is given, so encoding fails unless the module registers one
            // for VideoQuality.
            encodeSerializableElement(
                descriptor,
                0,
                ContextualSerializer(VideoQuality::class, null, emptyArray()),
                value.videoQuality,
            )
        }.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): VideoQualityRemovedEvent {
        val decodeStructure = decoder.beginStructure(descriptor)
        var field: VideoQuality? = null
        // Set once the required element has been read
        var res = 0
        loop@ while (true) {
            val index = decodeStructure.decodeElementIndex(descriptor)
            when (index) {
                // DECODE_DONE is -1 and ends the loop; any index other than 0 throws
                // UnknownFieldException.
                CompositeDecoder.DECODE_DONE -> break@loop
                0 -> {
                    // A repeated key is decoded again with the earlier value passed in, and the
                    // last result is kept.
                    field = decodeStructure.decodeSerializableElement(
                        descriptor = descriptor,
                        index = 0,
                        deserializer = ContextualSerializer(VideoQuality::class, null, emptyArray()),
                        previousValue = field,
                    )
                    res = 0x01
                }
                else -> throw UnknownFieldException(index)
            }
        }
        decodeStructure.endStructure(descriptor)
        // Without the key res stays 0 and this throws, so field is non-null at the assertion
        // below.
        if (0x01 != res) throwMissingFieldException(res, 1, descriptor)
        return VideoQualityRemovedEvent(videoQuality = field!!)
    }
}
