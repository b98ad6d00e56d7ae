/*
 * Converts BandwidthEstimationMode.SlidingPercentile to and from a structure of two optional
 * elements, maxSampleCount and percentile. Each element is written only when it differs from its
 * default (5 and 0.7) or when the format encodes defaults. On decode, each falls back to that same
 * default when absent, so an empty object yields maxSampleCount 5 and percentile 0.7.
 */
package app.serializers

import com.bitmovin.player.api.BandwidthEstimationMode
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

internal object SlidingPercentileSerializer : KSerializer<BandwidthEstimationMode.SlidingPercentile> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        serialName = "com.bitmovin.player.api.BandwidthEstimationMode.SlidingPercentile",
    ) {
        element<Int>("maxSampleCount", isOptional = true)
        element<Double>("percentile", isOptional = true)
    }

    override fun serialize(
        encoder: Encoder,
        value: BandwidthEstimationMode.SlidingPercentile,
    ): Unit = encoder.encodeStructure(descriptor) {
        // Both defaults are repeated in deserialize. A change here must be made there too, or
        // omitted values will read back differently.
        if (shouldEncodeElementDefault(descriptor, 0) || value.maxSampleCount != 5) {
            encodeIntElement(descriptor, 0, value.maxSampleCount)
        }
        // This is an exact Double comparison, so only a percentile equal to the literal 0.7 is
        // omitted.
        if (shouldEncodeElementDefault(descriptor, 1) || value.percentile != 0.7) {
            encodeDoubleElement(descriptor, 1, value.percentile)
        }
    }

    override fun deserialize(decoder: Decoder): BandwidthEstimationMode.SlidingPercentile = decoder.decodeStructure(descriptor) {
        var maxSampleCount = 5
        var percentile = 0.7
        var bitMask = 0

        loop@ while (true) {
            when (val index = decodeElementIndex(descriptor)) {
                DECODE_DONE -> break@loop

                0 -> {
                    maxSampleCount = decodeIntElement(descriptor, 0)
                    bitMask = bitMask or 0b01
                }

                1 -> {
                    percentile = decodeDoubleElement(descriptor, 1)
                    bitMask = bitMask or 0b10
                }

                else -> throw SerializationException("Unexpected index: $index")
            }
        }

        // No element is required, so construction goes ahead with whatever subset of elements
        // arrived.
        BandwidthEstimationMode.SlidingPercentile(
            maxSampleCount = maxSampleCount,
            percentile = percentile,
        )
    }
}
