/*
 * Reads and writes the live source config as four optional elements: target latency, catch-up
 * config, fallback config and minimum time-shift buffer depth. Each element has a default, which
 * deserialize substitutes when the element is absent and serialize omits, unless the format
 * encodes defaults. The defaults are a null latency, a catch-up config with playback rate 1.2, a
 * fallback config with rate 0.95, and a buffer depth of -40.0. Both nested configs are resolved
 * contextually with no fallback, so the format's serializers module has to provide a
 * TargetSynchronizationConfig serializer.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.live.SourceLiveConfig
import com.bitmovin.player.api.live.TargetSynchronizationConfig
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object SourceLiveConfigSerializer : KSerializer<SourceLiveConfig> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.live.SourceLiveConfig", null, 4).apply {
            addElement("targetLatency", true)
            addElement("catchupConfig", true)
            addElement("fallbackConfig", true)
            addElement("minTimeShiftBufferDepth", true)
        }

    override fun deserialize(decoder: Decoder): SourceLiveConfig {
        val dec = decoder.beginStructure(descriptor)
        // Latency starts at null, which is also its default, so it needs no mask check when the
        // config is built.
        var latency: Double? = null
        var catchup: TargetSynchronizationConfig? = null
        var fallback: TargetSynchronizationConfig? = null
        // This starts at the default depth, although the returned value is chosen by bit 0x8 of
        // the mask.
        var bufferDepth = -40.0
        var valueMask = 0
        out@ while (true) {
            when (val idx = dec.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@out
                0 -> { latency = dec.decodeNullableSerializableElement(descriptor, idx, Double.serializer(), latency).also { valueMask = valueMask or 0x1 } }
                // With a null fallback the contextual lookup has nothing to fall back on, so
                // decoding fails if the module registers no serializer for this type.
                1 -> { catchup = dec.decodeSerializableElement(descriptor, idx, ContextualSerializer(TargetSynchronizationConfig::class, null, emptyArray()), catchup).also { valueMask = valueMask or 0x2 } }
                2 -> { fallback = dec.decodeSerializableElement(descriptor, idx, ContextualSerializer(TargetSynchronizationConfig::class, null, emptyArray()), fallback).also { valueMask = valueMask or 0x4 } }
                // For example, input with only targetLatency set to 5.0 gives mask 0x1, latency
                // 5.0, catch-up rate 1.2, fallback rate 0.95 and depth -40.0.
                3 -> { bufferDepth = dec.decodeDoubleElement(descriptor, idx).also { valueMask = valueMask or 0x8 } }
                else -> throw UnknownFieldException(idx)
            }
        }
        dec.endStructure(descriptor)
        // Elements that were not read fall back to their defaults
        return SourceLiveConfig(
            targetLatency = latency,
            catchupConfig = if (valueMask and 0x2 == 0) TargetSynchronizationConfig(playbackRate = 1.2f) else catchup!!,
            fallbackConfig = if (valueMask and 0x4 == 0) TargetSynchronizationConfig(playbackRate = 0.95f) else fallback!!,
            minTimeShiftBufferDepth = if (valueMask and 0x8 == 0) -40.0 else bufferDepth,
        )
    }

    override fun serialize(encoder: Encoder, value: SourceLiveConfig) {
        val enc = encoder.beginStructure(descriptor)
        with(value) {
            // A null latency is written only when the format encodes defaults.
            if (enc.shouldEncodeElementDefault(descriptor, 0) || targetLatency != null)
                enc.encodeNullableSerializableElement(descriptor, 0, Double.serializer(), targetLatency)
            // The current config is compared with a newly built one at rate 1.2, so whether a
            // default catch-up config is omitted depends on how TargetSynchronizationConfig
            // defines equality.
            if (enc.shouldEncodeElementDefault(descriptor, 1) || catchupConfig != TargetSynchronizationConfig(playbackRate = 1.2f))
                enc.encodeSerializableElement(descriptor, 1, ContextualSerializer(TargetSynchronizationConfig::class, null, emptyArray()), catchupConfig)
            // The same check applies to the fallback config, with rate 0.95 as its reference
            // value.
            if (enc.shouldEncodeElementDefault(descriptor, 2) || fallbackConfig != TargetSynchronizationConfig(playbackRate = 0.95f))
                enc.encodeSerializableElement(descriptor, 2, ContextualSerializer(TargetSynchronizationConfig::class, null, emptyArray()), fallbackConfig)
            // The comparison is an exact double match, so only -40.0 itself counts as the default.
            if (enc.shouldEncodeElementDefault(descriptor, 3) || minTimeShiftBufferDepth != -40.0)
                enc.encodeDoubleElement(descriptor, 3, minTimeShiftBufferDepth)
        }
        enc.endStructure(descriptor)
    }
}
