/*
 * Converts LowLatencySynchronizationConfig to and from a structure of two optional Double
 * thresholds and a required Float playbackRate. The defaults, 1.0 for playbackRateThreshold and
 * 4.0 for seekThreshold, appear twice: in the skip test in serialize and as starting values in
 * deserialize. Changing one place without the other makes omitted thresholds decode to different
 * numbers than were encoded.
 */
package app.serializers

import com.bitmovin.player.api.live.LowLatencySynchronizationConfig
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.SerializationException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object LowLatencySynchronizationConfigSerializer : KSerializer<LowLatencySynchronizationConfig> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.bitmovin.player.api.live.LowLatencySynchronizationConfig",
    ) {
        element<Double>("playbackRateThreshold", isOptional = true)
        element<Double>("seekThreshold", isOptional = true)
        element<Float>("playbackRate")
    }

    override fun serialize(encoder: Encoder, value: LowLatencySynchronizationConfig): Unit = encoder.encodeStructure(descriptor) {
        // A threshold equal to its default is left out unless the format encodes defaults. For
        // example, 1.0 is skipped but 0.8 is written.
        if (shouldEncodeElementDefault(descriptor, 0) || value.playbackRateThreshold != 1.0) {
            encodeDoubleElement(descriptor, 0, value.playbackRateThreshold)
        }
        if (shouldEncodeElementDefault(descriptor, 1) || value.seekThreshold != 4.0) {
            encodeDoubleElement(descriptor, 1, value.seekThreshold)
        }
        // playbackRate is always written, because decoding requires it.
        encodeFloatElement(descriptor, 2, value.playbackRate)
    }

    override fun deserialize(decoder: Decoder): LowLatencySynchronizationConfig = decoder.decodeStructure(descriptor) {
        var playbackRateThreshold: Double = 1.0
        var seekThreshold: Double = 4.0
        // lateinit is not allowed on primitive types, so the Float is held as a Number until the
        // mask check and the toFloat call below.
        lateinit var playbackRate: Number
        var bitMask = 0

        loop@ while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                DECODE_DONE -> break@loop

                0 -> {
                    playbackRateThreshold = decodeDoubleElement(descriptor, 0)
                    bitMask = bitMask or 0b01
                }

                1 -> {
                    seekThreshold = decodeDoubleElement(descriptor, 1)
                    bitMask = bitMask or 0b10
                }

                2 -> {
                    playbackRate = decodeFloatElement(descriptor, 2)
                    bitMask = bitMask or 0b100
                }

                else -> throw SerializationException("Unexpected index: $index")
            }
        }
        // Only 0b100 is required. {"playbackRate": 1.2} gives mask 0b100 and keeps the thresholds
        // at 1.0 and 4.0. {"seekThreshold": 2.0} gives mask 0b10 and fails, reporting playbackRate
        // as missing.
        if (bitMask and 0b100 != 0b100) {
            throwMissingFieldException(bitMask, 0b100, descriptor)
        }

        LowLatencySynchronizationConfig(
            playbackRateThreshold = playbackRateThreshold,
            seekThreshold = seekThreshold,
            playbackRate = playbackRate.toFloat(),
        )
    }
}
