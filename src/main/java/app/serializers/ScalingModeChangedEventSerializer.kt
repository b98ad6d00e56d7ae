/*
 * Serializes the scaling-mode-changed event as a structure with two required enum elements, from
 * and to, each handled by a simple enum serializer over the ScalingMode constants. Encoding writes
 * from at index 0 and then to at index 1. Decoding accepts them in whatever order the decoder
 * reports them, sets bit 0 for from and bit 1 for to, and rejects any other index. After ending
 * the structure it requires both bits before it builds the event.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.event.PlayerEvent.ScalingModeChanged as ScalingModeChangedEvent
import com.bitmovin.player.api.ui.ScalingMode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.createSimpleEnumSerializer
import kotlinx.serialization.internal.throwMissingFieldException

object ScalingModeChangedEventSerializer : KSerializer<ScalingModeChangedEvent> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.ScalingModeChanged", null, 2).apply {
            addElement("from", false)
            addElement("to", false)
        }

    override fun deserialize(decoder: Decoder): ScalingModeChangedEvent {
        val descriptor = ScalingModeChangedEventSerializer.descriptor
    val structDecoder = decoder.beginStructure(descriptor)
        var bitMask = 0
        var from: ScalingMode? = null
        var to: ScalingMode? = null

        loop@ while (true) {
            val index = structDecoder.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> {
                    break@loop
                }
                0 -> {
                    // A new enum serializer is created for every element read or written, and its
                    // serial name must be the same in all four places so encoding and decoding
                    // agree; the cast narrows the generic result to ScalingMode.
                    from = structDecoder.decodeSerializableElement(
                        descriptor,
                        0,
                        createSimpleEnumSerializer("com.bitmovin.player.api.ui.ScalingMode", ScalingMode.values()),
                        from
                    ) as ScalingMode
                    bitMask = bitMask or 1
                }
                1 -> {
                    to = structDecoder.decodeSerializableElement(
                        descriptor,
                        1,
                        createSimpleEnumSerializer("com.bitmovin.player.api.ui.ScalingMode", ScalingMode.values()),
                        to
                    ) as ScalingMode
                    bitMask = bitMask or 2
                }
                else -> throw UnknownFieldException(index)
            }
        }
        structDecoder.endStructure(descriptor)
        // Mask 3 requires both bits; for example, with only to present the mask is 2, 3 and 2 is
        // 2, which differs from 3, so the exception reports from as missing.
        if (3 != (3 and bitMask)) {
            throwMissingFieldException(bitMask, 3, descriptor)
        }
        return ScalingModeChangedEvent(from!!, to!!)
    }

    override fun serialize(encoder: Encoder, value: ScalingModeChangedEvent) {
        val descriptor = ScalingModeChangedEventSerializer.descriptor
    val structEncoder = encoder.beginStructure(descriptor)
        // Elements are written as from and then to, matching the index order in the descriptor.
        structEncoder.encodeSerializableElement(
            descriptor,
            0,
            createSimpleEnumSerializer("com.bitmovin.player.api.ui.ScalingMode", ScalingMode.values()),
            value.from
        )
        structEncoder.encodeSerializableElement(
            descriptor,
            1,
            createSimpleEnumSerializer("com.bitmovin.player.api.ui.ScalingMode", ScalingMode.values()),
            value.to
        )
        structEncoder.endStructure(descriptor)
    }
}
