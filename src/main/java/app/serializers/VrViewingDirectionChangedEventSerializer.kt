/*
 * Maps the player's VR viewing direction changed event to an empty structure whose descriptor
 * declares no elements. Serialize emits only the start and end of the structure. Deserialize
 * consumes the structure until the decoder reports done, fails on any element index because none
 * is declared, and then constructs a new event with no arguments.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.event.PlayerEvent.VrViewingDirectionChanged as VrViewingDirectionChangedEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
object VrViewingDirectionChangedEventSerializer : KSerializer<VrViewingDirectionChangedEvent> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.VrViewingDirectionChanged", null, 0)

    override fun deserialize(decoder: Decoder): VrViewingDirectionChangedEvent {
        val dec = decoder.beginStructure(descriptor)
        while (true) {
            when (val idx = dec.decodeElementIndex(descriptor)) {
                // Any index other than DECODE_DONE is unknown, because the element count is zero.
                CompositeDecoder.DECODE_DONE -> break
                else -> throw UnknownFieldException(idx)
            }
        }
        dec.endStructure(descriptor)
        // Nothing is read from the input, so the event is built with no arguments.
        return VrViewingDirectionChangedEvent()
    }

    override fun serialize(encoder: Encoder, value: VrViewingDirectionChangedEvent) {
        val enc = encoder.beginStructure(descriptor)
        // Even with no elements, the begin and end calls still produce an empty object, for
        // example {} in JSON.
        enc.endStructure(descriptor)
    }
}
