/*
 * Converts the player's error event to and from a two-element structure of code and message. The
 * code goes through ErrorCodeSerializer and the message is a plain string. Decoding tracks both
 * elements in a bit mask and builds the event only when both have arrived. Encoding writes both
 * elements in index order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.deficiency.PlayerErrorCode as ErrorCode
import com.bitmovin.player.api.event.PlayerEvent.Error as PlayerErrorEvent
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object PlayerErrorEventSerializer : KSerializer<PlayerErrorEvent> {
    /**
     * There are two required elements, in the index order used by deserialize and serialize.
     */
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.Error",
        null,
        2
    ).apply {
        addElement("code", false)
        addElement("message", false)
    }

    override fun deserialize(decoder: Decoder): PlayerErrorEvent {
        val _descriptor = descriptor
        var index: Int
        val composite = decoder.beginStructure(_descriptor)
        var code: ErrorCode? = null
        var message: String? = null
        // Bit 1 marks that code was read and bit 2 marks that message was read.
        var mask = 0
        do {
            index = composite.decodeElementIndex(_descriptor)
            when (index) {
                // The structure is closed before the check, so a missing-field error is raised
                // only after the decoder has finished reading.
                CompositeDecoder.DECODE_DONE -> {
                    composite.endStructure(_descriptor)
                    // The infix and binds tighter than ==, so this tests 3 == (3 and mask). If
                    // only code was read, mask is 1, 3 and 1 gives 1, and the missing-field branch
                    // reports message.
                    if (3 == 3 and mask) {
                        // The third constructor argument is always null, so only code and message
                        // are restored by decoding.
                        return PlayerErrorEvent(code!!, message!!, null)
                    } else {
                        // The library call throws for the bits missing from mask. The
                        // NullPointerException after it is reached only if that call returns.
                        throwMissingFieldException(mask, 3, _descriptor)
                        throw NullPointerException()
                    }
                }
                0 -> {
                    code = composite.decodeSerializableElement(_descriptor, 0, ErrorCodeSerializer, code)
                    mask = mask or 1
                }
                1 -> {
                    // The message is read with decodeStringElement as a plain, non-nullable
                    // string.
                    message = composite.decodeStringElement(_descriptor, 1)
                    mask = mask or 2
                }
                else -> throw UnknownFieldException(index)
            }
        } while (true)
    }

    override fun serialize(encoder: Encoder, value: PlayerErrorEvent) {
        val descriptor = descriptor
        val composite = encoder.beginStructure(descriptor)
        composite.encodeSerializableElement(descriptor, 0, ErrorCodeSerializer, value.code)
        // The message is written with encodeStringElement, which takes a non-null String.
        composite.encodeStringElement(descriptor, 1, value.message)
        composite.endStructure(descriptor)
    }
}
