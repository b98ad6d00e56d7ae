/*
 * Encodes the exponential weighted average bandwidth estimation mode as a structure with one
 * optional double, smoothingFactor, whose default is 0.9. Deserialize starts from that default and
 * replaces it only when the element appears. Serialize omits the element when it equals 0.9,
 * unless the format encodes defaults, so both directions agree on the same default.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.BandwidthEstimationMode
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object ExponentialWeightedAverageSerializer : KSerializer<BandwidthEstimationMode.ExponentialWeightedAverage> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.BandwidthEstimationMode.ExponentialWeightedAverage", null, 1).apply {
            addElement("smoothingFactor", true)
        }

    override fun deserialize(decoder: Decoder): BandwidthEstimationMode.ExponentialWeightedAverage {
        val dec = decoder.beginStructure(descriptor)
        // This starts at the default, although the returned value is chosen by the mask below.
        var factor = 0.9
        var valueMask = 0
        out@ while (true) {
            when (val idx = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@out
                // Reading the element sets bit 0x1, which marks the factor as supplied.
                0 -> { factor = dec.decodeDoubleElement(descriptor, idx).also { valueMask = valueMask or 0x1 } }
                else -> throw UnknownFieldException(idx)
            }
        }
        dec.endStructure(descriptor)
        // For example, input without the key leaves the mask at 0 and gives 0.9, while a
        // smoothingFactor of 0.5 sets the mask to 1 and gives 0.5.
        return BandwidthEstimationMode.ExponentialWeightedAverage(
            smoothingFactor = if (valueMask == 0) 0.9 else factor,
        )
    }

    override fun serialize(encoder: Encoder, value: BandwidthEstimationMode.ExponentialWeightedAverage) {
        val enc = encoder.beginStructure(descriptor)
        with(value) {
            // The comparison is an exact double match, so a factor of exactly 0.9 is dropped and
            // later decodes back to 0.9, while 0.90001 is written.
            if (enc.shouldEncodeElementDefault(descriptor, 0) || smoothingFactor != 0.9)
                enc.encodeDoubleElement(descriptor, 0, smoothingFactor)
        }
        enc.endStructure(descriptor)
    }
}
