/*
 * Converts the player's AdClicked event to and from a one-element structure holding
 * clickThroughUrl. serialize writes that element, and deserialize reads elements until
 * DECODE_DONE, recording each index it sees in the bytesSeen mask before it builds the event. The
 * file-level suppression is what lets the code call the library-internal
 * throwMissingFieldException.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.event.PlayerEvent.AdClicked as AdClickedEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.descriptors.element
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object AdClickedEventSerializer : KSerializer<AdClickedEvent> {
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.AdClicked") {
        element<String>("clickThroughUrl", isOptional = false)
    }

    override fun serialize(encoder: Encoder, value: AdClickedEvent) {
        encoder.beginStructure(descriptor).apply {
            // The value goes through the nullable path, so a null URL is written as the format's
            // null.
            encodeNullableSerializableElement(descriptor, 0, String.serializer(), value.clickThroughUrl)
        }.endStructure(descriptor)
    }

    override fun deserialize(decoder: Decoder): AdClickedEvent {
        var bytesSeen = 0
        var clickThroughUrl: String? = null
        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    0 -> {
                        clickThroughUrl = decodeNullableSerializableElement(descriptor, 0, String.serializer(), clickThroughUrl)
                        // Infix calls group left to right, so this reads as (bytesSeen or 1) shl
                        // 0, which still just sets bit 0.
                        bytesSeen = bytesSeen or 1 shl 0
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Input without clickThroughUrl leaves bytesSeen at 0 and fails here. An explicit null
        // passes and yields an event with a null URL.
        if (bytesSeen != 1) {
            throwMissingFieldException(bytesSeen, 1, descriptor)
        }
        return AdClickedEvent(clickThroughUrl)
    }
}
