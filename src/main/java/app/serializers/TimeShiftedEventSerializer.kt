/*
 * Maps the player's time-shifted event to an empty structure with zero declared elements.
 * Serialize writes only the opening and closing of the structure. Deserialize loops until the
 * decoder signals done, and any element index it receives raises an unknown field exception. It
 * then returns a newly built event, because the input carries no values to restore.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.event.PlayerEvent.TimeShifted as TimeShiftedEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object TimeShiftedEventSerializer : KSerializer<TimeShiftedEvent> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.TimeShifted", null, 0)

    override fun deserialize(decoder: Decoder): TimeShiftedEvent {
        val dec = decoder.beginStructure(descriptor)
        while (true) {
            when (val idx = dec.decodeElementIndex(descriptor)) {
                // DECODE_DONE is the only result accepted here, since the descriptor declares no
                // indices.
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(idx)
            }
        }
        dec.endStructure(descriptor)
        return TimeShiftedEvent()
    }

    override fun serialize(encoder: Encoder, value: TimeShiftedEvent) {
        val enc = encoder.beginStructure(descriptor)
        // Opening and closing the structure still produces an empty object, for example {} in
        // JSON.
        enc.endStructure(descriptor)
    }
}
