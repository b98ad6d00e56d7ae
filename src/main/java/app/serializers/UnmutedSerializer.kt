/*
 * Maps the Unmuted event to a structure with zero elements. Decoding opens the structure, loops
 * until DECODE_DONE, throws UnknownFieldException for any element index, and then returns a new
 * event. Encoding writes only the opening and closing of the structure, which in JSON is {}.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object UnmutedSerializer : KSerializer<PlayerEvent.Unmuted> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Unmuted", null, 0)

    override fun deserialize(decoder: Decoder): PlayerEvent.Unmuted {
        val localDesc = descriptor
        val composite = decoder.beginStructure(localDesc)
        // The loop runs even with no elements so that any element the decoder reports is rejected
        // before endStructure.
        while (true) {
            val next = composite.decodeElementIndex(localDesc)
            when (next) {
                CompositeDecoder.DECODE_DONE -> break
                else -> throw kotlinx.serialization.UnknownFieldException(next)
            }
        }
        composite.endStructure(localDesc)
        return PlayerEvent.Unmuted()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Unmuted) {
        val localDesc = descriptor
        val composite = encoder.beginStructure(localDesc)
        composite.endStructure(localDesc)
    }
}
