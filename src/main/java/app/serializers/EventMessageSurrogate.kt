package app.serializers

import kotlinx.serialization.Serializable

/** A DASH event message as the web player takes it; [type] names the metadata kind. */
@Serializable(with = EventMessageSurrogateSerializer::class)
class EventMessageSurrogate(
    val schemeIdUri: String,
    val value: String,
    val durationMs: Long?,
    val id: Long,
    val messageData: ByteArray,
    val type: String = "EMSG",
) {
    companion object {
        /** Builds a decoded message; [seen] has bit i set for each element i that was read. */
        operator fun invoke(
            seen: Int,
            schemeIdUri: String?,
            value: String?,
            durationMs: Long?,
            id: Long,
            messageData: ByteArray?,
            type: String?,
        ): EventMessageSurrogate {
            checkSeen(seen, 0x3F, EventMessageSurrogateSerializer.descriptor)
            return EventMessageSurrogate(schemeIdUri!!, value!!, durationMs, id, messageData!!, type!!)
        }
    }
}
