/*
 * Serializes the time-changed event as a structure with one required double element, time.
 * Encoding writes the value at index 0. Decoding reads the reported indices until done, marks
 * index 0 in a bitmask and rejects any other index as unknown. After closing the structure it
 * throws a missing-field exception if time was never read; otherwise it builds the event.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.event.PlayerEvent.TimeChanged as TimeChangedEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

object TimeChangedEventSerializer : KSerializer<TimeChangedEvent> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.TimeChanged", null, 1).apply {
            addElement("time", false)
        }

    override fun deserialize(decoder: Decoder): TimeChangedEvent {
        val descriptor = TimeChangedEventSerializer.descriptor
        val structDecoder = decoder.beginStructure(descriptor)
        var bitMask = 0
        // It starts at 0.0 only because a primitive needs an initial value; the mask check below
        // keeps that default from reaching the event when time is absent.
        var time: Double = 0.0

        loop@ while (true) {
            val index = structDecoder.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> {
                    break@loop
                }
                0 -> {
                    time = structDecoder.decodeDoubleElement(descriptor, 0)
                    bitMask = bitMask or 1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        structDecoder.endStructure(descriptor)
        // For example, input holding time leaves the mask at 1, 1 and 1 is 1, so the check passes
        // and the event is built.
        if (1 != (1 and bitMask)) {
            throwMissingFieldException(bitMask, 1, descriptor)
        }
        return TimeChangedEvent(time)
    }

    override fun serialize(encoder: Encoder, value: TimeChangedEvent) {
        val descriptor = TimeChangedEventSerializer.descriptor
        val structEncoder = encoder.beginStructure(descriptor)
        structEncoder.encodeDoubleElement(descriptor, 0, value.time)
        structEncoder.endStructure(descriptor)
    }
}
