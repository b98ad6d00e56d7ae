/*
 * Serializes the PlayerEvent.FullscreenDisabled event as an empty structure. The descriptor
 * declares zero elements, and encoding opens the structure and immediately closes it. Decoding
 * accepts only a structure with no elements and then returns a fresh event instance.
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
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object FullscreenDisabledSerializer : KSerializer<PlayerEvent.FullscreenDisabled> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.FullscreenDisabled", null, 0)

    override fun deserialize(decoder: Decoder): PlayerEvent.FullscreenDisabled {
        val descriptor = descriptor
        val compositeDecoder: CompositeDecoder = decoder.beginStructure(descriptor)
        loop@ while (true) {
            // Since no elements are declared, any element index the decoder reports ends in
            // UnknownFieldException; only DECODE_DONE leaves the loop.
            when (val index = compositeDecoder.decodeElementIndex(descriptor)) {
                CompositeDecoder.DECODE_DONE -> break@loop
                else -> throw UnknownFieldException(index)
            }
        }
        compositeDecoder.endStructure(descriptor)
        // No data is read from the input; each call returns a newly constructed event.
        return PlayerEvent.FullscreenDisabled()
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.FullscreenDisabled) {
        val descriptor = descriptor
        val compositeEncoder = encoder.beginStructure(descriptor)
        // In JSON this produces an empty object.
        compositeEncoder.endStructure(descriptor)
    }
}
