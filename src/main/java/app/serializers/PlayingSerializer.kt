/*
 * Serializer for PlayerEvent.Playing with one required Double element, time. deserialize marks bit
 * 0 of flags when time arrives and fails with a missing-field exception otherwise. serialize
 * writes time at index 0.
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
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
object PlayingSerializer : KSerializer<PlayerEvent.Playing> {
    /**
     * The generated serializer is null and there is one element. time is non-optional, so its key
     * must appear in the input.
     */
    override val descriptor: SerialDescriptor =
        PluginGeneratedSerialDescriptor("com.bitmovin.player.api.event.PlayerEvent.Playing", null, 1).apply {
            addElement("time", false)
        }

    override fun deserialize(decoder: Decoder): PlayerEvent.Playing {
        var flags = 0
        var time: Double? = null

        decoder.decodeStructure(descriptor) {
            var finished = false

            while (!finished) {
                when (val index = decodeElementIndex(descriptor)) {
                    0 -> {
                        // A repeated time key overwrites the earlier value.
                        time = decodeDoubleElement(descriptor, 0)
                        flags = flags or (1 shl 0)
                    }
                    // DECODE_DONE ends the loop, and the decodeStructure wrapper then closes the
                    // structure.
                    CompositeDecoder.DECODE_DONE -> {
                        finished = true
                    }
                    else -> throw UnknownFieldException(index)
                }
            }
        }

        // The mask is 1. Decoding {} leaves flags at 0 and the exception reports time as missing,
        // which keeps time!! below from failing.
        if (flags != (1 shl 0)) {
            throwMissingFieldException(flags, 1, descriptor)
        }

        return PlayerEvent.Playing(time!!)
    }

    override fun serialize(encoder: Encoder, value: PlayerEvent.Playing) {
        encoder.encodeStructure(descriptor) {
            encodeDoubleElement(descriptor, 0, value.time)
        }
    }
}
