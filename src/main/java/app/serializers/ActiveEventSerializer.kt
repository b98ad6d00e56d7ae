/*
 * Serializes the player's Active event as an empty structure and rebuilds it from one. The
 * descriptor declares zero elements, so serialize only opens and closes a structure. Deserialize
 * accepts only an immediate end of structure and then builds a fresh event; any element index the
 * decoder reports raises UnknownFieldException.
 */
@file:OptIn(kotlinx.serialization.InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.event.PlayerEvent.Active as ActiveEvent
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object ActiveEventSerializer : KSerializer<ActiveEvent> {
    /**
     * An element count of 0 with no generated serializer gives a descriptor without elements,
     * which is why every decoded index falls into the unknown branch.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Active", null, 0)

    override fun deserialize(decoder: Decoder): ActiveEvent {
        val descriptor = ActiveEventSerializer.descriptor
    val structDecoder = decoder.beginStructure(descriptor)
        loop@ while (true) {
            val index = structDecoder.decodeElementIndex(descriptor)
            when (index) {
                CompositeDecoder.DECODE_DONE -> {
                    break@loop
                }
                else -> throw UnknownFieldException(index)
            }
        }
        structDecoder.endStructure(descriptor)
        return ActiveEvent()
    }

    override fun serialize(encoder: Encoder, value: ActiveEvent) {
        val descriptor = ActiveEventSerializer.descriptor
    val structEncoder = encoder.beginStructure(descriptor)
        structEncoder.endStructure(descriptor)
    }
}
