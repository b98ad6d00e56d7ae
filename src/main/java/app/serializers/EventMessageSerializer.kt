/*
 * Encode-only serializer for EventMessage. It copies the message data, duration in milliseconds,
 * id, value and scheme id URI into an EventMessageSurrogate and writes that with the surrogate's
 * serializer, whose descriptor it also reports as its own. Decoding always throws
 * NotImplementedError.
 */
package app.serializers

import com.bitmovin.player.api.metadata.emsg.EventMessage
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object EventMessageSerializer : KSerializer<EventMessage> {
    override val descriptor: SerialDescriptor = EventMessageSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): EventMessage = throw NotImplementedError(
        "Deserializing EventMessage not implemented"
    )

    override fun serialize(encoder: Encoder, value: EventMessage) =
        encoder.encodeSerializableValue(EventMessageSurrogate.serializer(), EventMessageSurrogate(
            messageData = value.messageData,
            durationMs = value.durationMs,
            id = value.id,
            value = value.value,
            schemeIdUri = value.schemeIdUri
        ))
}
