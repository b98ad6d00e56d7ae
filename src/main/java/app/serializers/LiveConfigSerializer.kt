/*
 * Converts LiveConfig to and from a structure of four optional elements whose defaults are
 * repeated on both sides: a null lowLatencyConfig, an empty synchronization list, liveEdgeOffset
 * -1.0 and minTimeShiftBufferDepth -40.0. serialize writes an element only when it differs from
 * that default or when the format asks for defaults. deserialize records each element it reads in
 * the bytesSeen bit mask and substitutes the default for each missing bit, so a default must be
 * changed in serialize and in the final constructor call together.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.live.LiveConfig
import com.bitmovin.player.api.live.LowLatencyConfig
import com.bitmovin.player.api.live.SynchronizationConfigEntry
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure

object LiveConfigSerializer : KSerializer<LiveConfig> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.live.LiveConfig") {
        // LowLatencyConfig and each SynchronizationConfigEntry are resolved contextually, so the
        // format's serializers module must register serializers for both types.
        element("lowLatencyConfig", ContextualSerializer(LowLatencyConfig::class, null, emptyArray()).descriptor, isOptional = true)
        element("synchronization", ListSerializer(ContextualSerializer(SynchronizationConfigEntry::class, null, emptyArray())).descriptor, isOptional = true)
        element<Double>("liveEdgeOffset", isOptional = true)
        element<Double>("minTimeShiftBufferDepth", isOptional = true)
    }

    override fun serialize(encoder: Encoder, value: LiveConfig) {
        encoder.beginStructure(descriptor).apply {
            // This element is written through the nullable path, so an explicit null appears in
            // the output when defaults are encoded.
            if (shouldEncodeElementDefault(descriptor, 0) || value.lowLatencyConfig != null) {
                encodeNullableSerializableElement(descriptor, 0, ContextualSerializer(LowLatencyConfig::class, null, emptyArray()), value.lowLatencyConfig)
            }
            // List equality compares contents, so any empty list counts as the default and is left
            // out.
            if (shouldEncodeElementDefault(descriptor, 1) || value.synchronization != emptyList<SynchronizationConfigEntry>()) {
                encodeSerializableElement(descriptor, 1, ListSerializer(ContextualSerializer(SynchronizationConfigEntry::class, null, emptyArray())), value.synchronization)
            }
            if (shouldEncodeElementDefault(descriptor, 2) || value.liveEdgeOffset != -1.0) {
                encodeDoubleElement(descriptor, 2, value.liveEdgeOffset)
            }
            // Doubles are compared exactly: a value of -40.0 is skipped, while -40.000001 is
            // written.
            if (shouldEncodeElementDefault(descriptor, 3) || value.minTimeShiftBufferDepth != -40.0) {
                encodeDoubleElement(descriptor, 3, value.minTimeShiftBufferDepth)
            }
        }.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): LiveConfig {
        var bytesSeen = 0
        var lowLatencyConfig: LowLatencyConfig? = null
        var synchronization: List<SynchronizationConfigEntry> = emptyList()
        // These are placeholder values only; a set mask bit means the variable was overwritten by
        // decoded input.
        var liveEdgeOffset = 0.0
        var minTimeShiftBufferDepth = 0.0
        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        // An explicit null also sets bit 0 and gives the same null result as an
                        // absent element.
                        lowLatencyConfig = decodeNullableSerializableElement(descriptor, 0, ContextualSerializer(LowLatencyConfig::class, null, emptyArray()), lowLatencyConfig)
                        bytesSeen = bytesSeen or (1 shl 0)
                    }
                    1 -> {
                        synchronization = decodeSerializableElement(descriptor, 1, ListSerializer(ContextualSerializer(SynchronizationConfigEntry::class, null, emptyArray())), synchronization)
                        bytesSeen = bytesSeen or (1 shl 1)
                    }
                    2 -> {
                        liveEdgeOffset = decodeDoubleElement(descriptor, 2)
                        bytesSeen = bytesSeen or (1 shl 2)
                    }
                    3 -> {
                        minTimeShiftBufferDepth = decodeDoubleElement(descriptor, 3)
                        bytesSeen = bytesSeen or (1 shl 3)
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // The arguments are positional and must follow LiveConfig's constructor order. Example:
        // input with only liveEdgeOffset = 5.0 gives bytesSeen 0b0100 and LiveConfig(null,
        // emptyList(), 5.0, -40.0).
        return LiveConfig(
            if (bytesSeen and (1 shl 0) != 0) lowLatencyConfig else null,
            if (bytesSeen and (1 shl 1) != 0) synchronization else emptyList(),
            if (bytesSeen and (1 shl 2) != 0) liveEdgeOffset else -1.0,
            if (bytesSeen and (1 shl 3) != 0) minTimeShiftBufferDepth else -40.0,
        )
    }
}
