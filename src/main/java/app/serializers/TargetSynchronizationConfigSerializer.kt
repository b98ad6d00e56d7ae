/*
 * Handles the target synchronization config as two elements: an optional seek threshold whose
 * default is positive infinity, and a required float playback rate. Deserialize fills in infinity
 * when no threshold was read and throws a missing field exception if the rate is absent. Serialize
 * always writes the rate but writes the threshold only when it is not infinity.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.live.TargetSynchronizationConfig
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object TargetSynchronizationConfigSerializer : KSerializer<TargetSynchronizationConfig> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.live.TargetSynchronizationConfig", null, 2).apply {
            // The threshold is flagged optional and the playback rate is flagged required, which
            // matches the mask check in deserialize.
            addElement("seekThreshold", true)
            addElement("playbackRate", false)
        }

    override fun deserialize(decoder: Decoder): TargetSynchronizationConfig {
        val dec = decoder.beginStructure(descriptor)
        var seekThreshold = Double.POSITIVE_INFINITY
        // The value 0f is never returned, because a missing rate throws before the config is
        // built.
        var rate = 0f
        var valueMask = 0
        out@ while (true) {
            when (val idx = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@out
                0 -> { seekThreshold = dec.decodeDoubleElement(descriptor, idx).also { valueMask = valueMask or 0x1 } }
                1 -> { rate = dec.decodeFloatElement(descriptor, idx).also { valueMask = valueMask or 0x2 } }
                else -> throw UnknownFieldException(idx)
            }
        }
        dec.endStructure(descriptor)
        // For example, input with only a seekThreshold of 2.0 gives mask 0x1; 0x1 and 0x2 is 0, so
        // playbackRate is reported as missing.
        if (valueMask and 0x2 != 0x2) throwMissingFieldException(valueMask, 0x2, descriptor)
        // A mask of 0x2 alone gives an infinite threshold together with the decoded rate.
        return TargetSynchronizationConfig(
            seekThreshold = if (valueMask and 0x1 == 0) Double.POSITIVE_INFINITY else seekThreshold,
            playbackRate = rate,
        )
    }

    override fun serialize(encoder: Encoder, value: TargetSynchronizationConfig) {
        val enc = encoder.beginStructure(descriptor)
        // shouldEncodeElementDefault is not consulted here, so an infinite threshold is left out
        // even when the format encodes defaults.
        with(value) {
            // seekThreshold is only written when it differs from its default
            if (seekThreshold != Double.POSITIVE_INFINITY)
                enc.encodeDoubleElement(descriptor, 0, seekThreshold)
            enc.encodeFloatElement(descriptor, 1, playbackRate)
        }
        enc.endStructure(descriptor)
    }
}
