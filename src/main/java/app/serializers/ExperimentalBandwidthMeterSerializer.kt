/*
 * Converts BandwidthMeterType.Experimental to and from a structure of three optional elements.
 * Each element has a default that both directions must agree on: SlidingPercentile(), 524288 and
 * false. serialize omits an element whose value matches its default unless the format asks for
 * defaults. deserialize fills each element it did not see from the same defaults, using the
 * bytesSeen bit mask to tell read values apart from placeholders.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.BandwidthEstimationMode
import com.bitmovin.player.api.BandwidthMeterType
import kotlinx.serialization.KSerializer
import kotlinx.serialization.PolymorphicSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure

object ExperimentalBandwidthMeterSerializer : KSerializer<BandwidthMeterType.Experimental> {
    override val descriptor: SerialDescriptor =
        buildClassSerialDescriptor("com.bitmovin.player.api.BandwidthMeterType.Experimental") {
            // The mode is written polymorphically, so its concrete type is resolved from the
            // subclasses that the format's serializers module knows for BandwidthEstimationMode.
            element("bandwidthEstimationMode", PolymorphicSerializer(BandwidthEstimationMode::class).descriptor, isOptional = true)
            element<Long>("minBytesTransferred", isOptional = true)
            element<Boolean>("usePreloadHintsForBandwidthEstimation", isOptional = true)
        }

    override fun serialize(encoder: Encoder, value: BandwidthMeterType.Experimental) {
        encoder.beginStructure(descriptor).apply {
            // The default check compares with a freshly built SlidingPercentile() using equals.
            // shouldEncodeElementDefault returns true when the format is set to encode defaults,
            // as Json is with encodeDefaults.
            if (shouldEncodeElementDefault(descriptor, 0) || value.bandwidthEstimationMode != BandwidthEstimationMode.SlidingPercentile()) {
                encodeSerializableElement(descriptor, 0, PolymorphicSerializer(BandwidthEstimationMode::class), value.bandwidthEstimationMode)
            }
            if (shouldEncodeElementDefault(descriptor, 1) || value.minBytesTransferred != 524288L) {
                encodeLongElement(descriptor, 1, value.minBytesTransferred)
            }
            // A false flag equals the default, so the flag is written only when it is true or when
            // defaults are encoded.
            if (shouldEncodeElementDefault(descriptor, 2) || value.usePreloadHintsForBandwidthEstimation) {
                encodeBooleanElement(descriptor, 2, value.usePreloadHintsForBandwidthEstimation)
            }
        }.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): BandwidthMeterType.Experimental {
        var bytesSeen = 0
        var bandwidthEstimationMode: BandwidthEstimationMode? = null
        // These starting values are placeholders; the constructor call below uses them only when
        // the matching mask bit is set.
        var minBytesTransferred = 0L
        var usePreloadHintsForBandwidthEstimation = false
        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        bandwidthEstimationMode = decodeSerializableElement(descriptor, 0, PolymorphicSerializer(BandwidthEstimationMode::class), bandwidthEstimationMode)
                        bytesSeen = bytesSeen or (1 shl 0)
                    }
                    1 -> {
                        minBytesTransferred = decodeLongElement(descriptor, 1)
                        bytesSeen = bytesSeen or (1 shl 1)
                    }
                    2 -> {
                        usePreloadHintsForBandwidthEstimation = decodeBooleanElement(descriptor, 2)
                        bytesSeen = bytesSeen or (1 shl 2)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Example: input holding only minBytesTransferred = 1000 sets bytesSeen to 0b010, so the
        // result is Experimental(SlidingPercentile(), 1000, false).
        return BandwidthMeterType.Experimental(
            if (bytesSeen and (1 shl 0) != 0) bandwidthEstimationMode!! else BandwidthEstimationMode.SlidingPercentile(),
            if (bytesSeen and (1 shl 1) != 0) minBytesTransferred else 524_288L,
            if (bytesSeen and (1 shl 2) != 0) usePreloadHintsForBandwidthEstimation else false
        )
    }
}
