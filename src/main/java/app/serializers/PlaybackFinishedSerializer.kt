/*
 * Converts the playback-finished player event to and from an empty structure. The descriptor
 * declares no elements, and serialize opens and closes a structure with nothing in it. deserialize
 * builds a new event once it has checked that the structure holds nothing.
 */
@file:OptIn(InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.event.PlayerEvent.PlaybackFinished as PlaybackFinishedEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

internal object PlaybackFinishedSerializer : KSerializer<PlaybackFinishedEvent> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.PlaybackFinished",
        null,
        0,
    )

    override fun serialize(encoder: Encoder, value: PlaybackFinishedEvent) {
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): PlaybackFinishedEvent {
        decoder.beginStructure(descriptor).run {
            // Only one index is requested. Anything other than DECODE_DONE means the input carries
            // an element this event does not have, and decoding fails.
            when (val index = decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> Unit
                else -> throw UnknownFieldException(index)
            }
            endStructure(descriptor)
        }

        return PlaybackFinishedEvent()
    }
}
