/*
 * Converts the fullscreen-enter event, which carries no data, to and from an empty structure whose
 * descriptor has zero elements.
 */
@file:OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.event.PlayerEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

object FullscreenEnterSerializer : KSerializer<PlayerEvent.FullscreenEnter> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.FullscreenEnter", null, 0)

    override fun serialize(encoder: Encoder, value: PlayerEvent.FullscreenEnter) {
        val serialDesc = descriptor
        // Opening and closing the structure with nothing between yields an empty object, such as
        // {} in JSON.
        encoder.beginStructure(serialDesc).endStructure(serialDesc)
    }

    override fun deserialize(decoder: Decoder): PlayerEvent.FullscreenEnter {
        val serialDesc = descriptor
        val composite = decoder.beginStructure(serialDesc)
        // The event has no elements, so anything but the end marker is unknown
        val index = composite.decodeElementIndex(serialDesc)
        if (index != -1) {
            throw UnknownFieldException(index)
        }
        composite.endStructure(serialDesc)
        // Only one index is read, because the first index that is not the end marker already
        // throws, so no loop is needed. Each call returns a new event instance.
        return PlayerEvent.FullscreenEnter()
    }
}
