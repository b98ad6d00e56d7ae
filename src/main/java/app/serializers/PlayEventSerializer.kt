/*
 * Encodes the player's Play event as a structure with one required double element, time, and
 * decodes it back into a new Play event.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.event.PlayerEvent.Play as PlayEvent
import app.util.HashUtils
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder.Companion.DECODE_DONE
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.throwMissingFieldException

object PlayEventSerializer : KSerializer<PlayEvent> {
    /**
     * Built through HashUtils.createDescriptor with named arguments; time is element 0.
     */
    override val descriptor: SerialDescriptor = HashUtils.createDescriptor(
        serialName = "com.bitmovin.player.api.event.PlayerEvent.Play",
        enumEntries = null,
        propertyCount = 1,
        names = "time",
        isNullable = false,
    )

    override fun serialize(encoder: Encoder, value: PlayEvent) {
        val encodeBegin = encoder.beginStructure(descriptor)
        encodeBegin.encodeDoubleElement(descriptor, 0, value.time)
        encodeBegin.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlayEvent {
        // state is the presence bit for time, and s holds its decoded value.
        var state = 0
        var s = 0.0
        var complete = true
        val decodeBegin = decoder.beginStructure(descriptor)
        while (complete) {
            when (val index = decodeBegin.decodeElementIndex(descriptor)) {
                DECODE_DONE -> complete = false
                0 -> {
                    s = decodeBegin.decodeDoubleElement(descriptor, 0)
                    state = state or 0x1
                }
                else -> throw UnknownFieldException(index)
            }
        }
        decodeBegin.endStructure(descriptor)
        // A structure without time leaves state at 0. Decoding then throws rather than returning a
        // Play event with time 0.0.
        if (1 != state) throwMissingFieldException(state, 1, descriptor)
        return PlayEvent(time = s)
    }
}
