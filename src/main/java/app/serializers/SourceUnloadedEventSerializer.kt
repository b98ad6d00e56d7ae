/*
 * Converts a source-unloaded event, which carries no data, to and from an empty structure.
 * Serialize opens and closes a structure with nothing inside, and deserialize accepts only an
 * empty one.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.event.SourceEvent.Unloaded as SourceUnloadedEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor

@OptIn(InternalSerializationApi::class)
internal object SourceUnloadedEventSerializer : KSerializer<SourceUnloadedEvent> {
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.SourceEvent.Unloaded", null, 0)

    override fun serialize(encoder: Encoder, value: SourceUnloadedEvent) {
        encoder.beginStructure(descriptor).endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): SourceUnloadedEvent {
        val decoder2 = decoder.beginStructure(descriptor)
        // A single read is enough, because the first index must be -1, meaning no elements. Any
        // real field makes the input fail with UnknownFieldException before endStructure.
        val index = decoder2.decodeElementIndex(descriptor)
        if (index != -1) {
            throw UnknownFieldException(index)
        }

        decoder2.endStructure(descriptor)
        return SourceUnloadedEvent()
    }
}
