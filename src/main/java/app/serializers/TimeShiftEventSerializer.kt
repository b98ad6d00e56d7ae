/*
 * Encodes the TimeShift event as two required doubles, position and target, and decodes them back
 * into a new event. Decoding reads them in any order and marks each in a two-bit mask, which must
 * be full before the event is built.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.event.PlayerEvent.TimeShift as TimeShiftEvent
import app.util.HashUtils
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

object TimeShiftEventSerializer : KSerializer<TimeShiftEvent> {
    /**
     * position is element 0, supplied by createDescriptor, and target is element 1, added by
     * addElement.
     */
    override val descriptor: SerialDescriptor = HashUtils.createDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.TimeShift",
        null,
        2,
        "position",
        false,
    ).apply {
        addElement("target", false)
    }

    override fun deserialize(decoder: Decoder): TimeShiftEvent {
        var state = 0
        // The 0.0 starting values never reach the result, because the mask check throws when
        // either element is missing.
        var target = 0.0
        var position = 0.0
        var complete = true
        val decodeBegin = decoder.beginStructure(descriptor)
        while (complete) {
            when (val i = decodeBegin.decodeElementIndex(descriptor)) {
                DECODE_DONE -> complete = false
                0 -> {
                    position = decodeBegin.decodeDoubleElement(descriptor, 0)
                    state = state or 0x1
                }
                1 -> {
                    target = decodeBegin.decodeDoubleElement(descriptor, 1)
                    state = state or 0x2
                }
                else -> throw UnknownFieldException(i)
            }
        }
        decodeBegin.endStructure(descriptor)
        // 3 means both bits are set. Input with only position present, for example, gives state 1
        // and throws.
        if (3 != (state and 3)) throwMissingFieldException(state, 3, descriptor)
        // Arguments are positional: position first, target second, in the same order as the
        // element indices.
        return TimeShiftEvent(position, target)
    }

    /**
     * Always writes both elements, in index order.
     */
    override fun serialize(encoder: Encoder, value: TimeShiftEvent) {
        val encodeBegin = encoder.beginStructure(descriptor)
        encodeBegin.encodeDoubleElement(descriptor, 0, value.position)
        encodeBegin.encodeDoubleElement(descriptor, 1, value.target)
        encodeBegin.endStructure(descriptor)
    }
}
