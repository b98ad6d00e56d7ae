/*
 * Serializer for PlayerEvent.CastPlaybackFinished, which carries no data. The descriptor lists
 * zero elements, serialize emits an empty structure, and deserialize accepts only an empty one and
 * returns a new event.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object CastPlaybackFinishedSerializer : KSerializer<PlayerEvent.CastPlaybackFinished> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.CastPlaybackFinished", null, 0)

    override fun deserialize(decoder: Decoder): PlayerEvent.CastPlaybackFinished {
        decoder.decodeStructure(descriptor) {
            // With no elements declared, the first index must be DECODE_DONE. Any other index is
            // an unknown field and fails.
            val index = decodeElementIndex(descriptor)
            if (index != CompositeDecoder.DECODE_DONE) {
                throw UnknownFieldException(index)
            }
        }
        return PlayerEvent.CastPlaybackFinished()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.CastPlaybackFinished) {
        // There is nothing to write, so the structure is opened and closed straight away.
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }
}
