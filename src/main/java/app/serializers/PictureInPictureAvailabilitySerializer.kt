/*
 * Converts the picture-in-picture availability event to and from a one-element structure that
 * holds a Boolean. Deserialize loops until the decoder signals completion, stores the flag and
 * sets the seen marker. It then throws a missing-field error if the flag never arrived. Serialize
 * writes the flag at index 0.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.event.PlayerEvent.PictureInPictureAvailabilityChanged as PictureInPictureAvailabilityEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object PictureInPictureAvailabilitySerializer : KSerializer<PictureInPictureAvailabilityEvent> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.PictureInPictureAvailabilityChanged",
        null, 1
    ).apply {
        addElement("isPictureInPictureAvailable", false)
    }

    override fun deserialize(decoder: Decoder): PictureInPictureAvailabilityEvent {
        val desc = descriptor
        val compositeDecoder = decoder.beginStructure(desc)
        var index = 0
        // The false default never reaches the event, because without element 0 the check below
        // throws.
        var isPictureInPictureAvailable = false
        var readAll = true

        while (readAll) {
            when (val i = compositeDecoder.decodeElementIndex(desc)) {
                -1 -> readAll = false
                0 -> {
                    isPictureInPictureAvailable = compositeDecoder.decodeBooleanElement(desc, 0)
                    // Plain assignment rather than OR is enough with one element; a repeated key
                    // keeps the last value.
                    index = 1
                }
                else -> throw UnknownFieldException(i)
            }
        }

        compositeDecoder.endStructure(desc)
        // With an empty structure index stays 0, so throwMissingFieldException reports
        // isPictureInPictureAvailable as absent.
        if (1 != index) {
            throwMissingFieldException(index, 1, desc)
        }
        return PictureInPictureAvailabilityEvent(isPictureInPictureAvailable)
    }

    override fun serialize(encoder: Encoder, value: PictureInPictureAvailabilityEvent): Unit {
        val desc = descriptor
        val c = encoder.beginStructure(desc)

        // Writes at the same index 0 that deserialize matches.
        c.encodeBooleanElement(desc, 0, value.isPictureInPictureAvailable)
        c.endStructure(desc)
    }
}
