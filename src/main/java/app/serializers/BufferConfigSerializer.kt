/*
 * Converts BufferConfig to and from a structure whose three elements are all optional.
 * audioAndVideo is handled through a ContextualSerializer of BufferMediaTypeConfig, and the
 * startup and restart thresholds are doubles. Decoding fills in 2.5, 5.0 or a fresh
 * BufferMediaTypeConfig() for any element the input lacked. Encoding leaves out values equal to
 * those same defaults unless the format asks for defaults to be written. The default literals
 * appear in both deserialize and serialize, so changing one without the other breaks round trips.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.buffer.BufferConfig
import com.bitmovin.player.api.buffer.BufferMediaTypeConfig
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure

@OptIn(ExperimentalSerializationApi::class)
internal object BufferConfigSerializer : KSerializer<BufferConfig> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.bitmovin.player.api.buffer.BufferConfig"
    ) {
        element(
            "audioAndVideo",
            ContextualSerializer(BufferMediaTypeConfig::class).descriptor,
            isOptional = true
        )
        element<Double>("startupThreshold", isOptional = true)
        element<Double>("restartThreshold", isOptional = true)
    }

    override fun deserialize(decoder: Decoder): BufferConfig {
        var bitMask0 = 0x00
        var audioAndVideo: BufferMediaTypeConfig? = null
        // These zero values are only placeholders, because the bit checks in the return pick the
        // defaults instead whenever an element was absent.
        var startupThreshold = 0.0
        var restartThreshold = 0.0

        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> audioAndVideo = decodeSerializableElement(
                        descriptor, index, ContextualSerializer(BufferMediaTypeConfig::class), audioAndVideo
                    ).also { bitMask0 = bitMask0 or 0x01 }
                    // Input holding only restartThreshold 3.0 leaves the mask at 0x04, so the
                    // result gets BufferMediaTypeConfig(), 2.5 for startupThreshold and 3.0 for
                    // restartThreshold.
                    1 -> startupThreshold =
                        decodeDoubleElement(descriptor, index).also { bitMask0 = bitMask0 or 0x02 }
                    2 -> restartThreshold =
                        decodeDoubleElement(descriptor, index).also { bitMask0 = bitMask0 or 0x04 }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // Elements that were not present fall back to their defaults
        return BufferConfig(
            audioAndVideo = if (bitMask0 and 0x01 == 0) BufferMediaTypeConfig() else audioAndVideo!!,
            startupThreshold = if (bitMask0 and 0x02 == 0) 2.5 else startupThreshold,
            restartThreshold = if (bitMask0 and 0x04 == 0) 5.0 else restartThreshold
        )
    }

    override fun serialize(encoder: Encoder, value: BufferConfig) =
        encoder.encodeStructure(descriptor) {
            // Each element is written when the format requests defaults or when the value differs
            // from the default. For audioAndVideo, that comparison uses BufferMediaTypeConfig's !=
            // against a new instance.
            if (shouldEncodeElementDefault(descriptor, 0) || value.audioAndVideo != BufferMediaTypeConfig()) {
                encodeSerializableElement(
                    descriptor, 0, ContextualSerializer(BufferMediaTypeConfig::class), value.audioAndVideo
                )
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.startupThreshold != 2.5) {
                encodeDoubleElement(descriptor, 1, value.startupThreshold)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.restartThreshold != 5.0) {
                encodeDoubleElement(descriptor, 2, value.restartThreshold)
            }
        }
}
