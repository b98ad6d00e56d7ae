/*
 * Maps the player's muted event to an empty structure whose descriptor declares no elements.
 * Serialize opens and closes the structure without writing anything. Deserialize drains the
 * decoder until it reports done, rejecting any element index, and then builds a new event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.event.PlayerEvent.Muted as MutedEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object MutedEventSerializer : KSerializer<MutedEvent> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Muted", null, 0)

    override fun deserialize(decoder: Decoder): MutedEvent {
        val dec = decoder.beginStructure(descriptor)
        while (true) {
            when (val idx = dec.decodeElementIndex(descriptor)) {
                // With zero declared elements, the only acceptable result is DECODE_DONE.
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(idx)
            }
        }
        dec.endStructure(descriptor)
        // The event is rebuilt with no arguments, because nothing was read from the input.
        return MutedEvent()
    }

    override fun serialize(encoder: Encoder, value: MutedEvent) {
        val enc = encoder.beginStructure(descriptor)
        // Opening and closing the structure still emits an empty object, for example {} in JSON.
        enc.endStructure(descriptor)
    }
}
