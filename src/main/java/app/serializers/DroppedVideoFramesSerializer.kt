/*
 * Converts a dropped-video-frames event to and from a structure of an Int frame count and a Double
 * elapsed time. Deserialize reads elements in whatever order the decoder yields them and ORs one
 * bit per element into a mask. After endStructure it requires both bits. Serialize writes index 0
 * and then index 1, in descriptor order.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.event.PlayerEvent.DroppedVideoFrames as DroppedVideoFramesEvent
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.internal.PluginGeneratedSerialDescriptor
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(InternalSerializationApi::class)
internal object DroppedVideoFramesSerializer : KSerializer<DroppedVideoFramesEvent> {
    override val descriptor: SerialDescriptor = PluginGeneratedSerialDescriptor(
        "com.bitmovin.player.api.event.PlayerEvent.DroppedVideoFrames",
        null, 2
    ).apply {
        addElement("droppedFrames", false)
        addElement("elapsedTime", false)
    }

    override fun deserialize(decoder: Decoder): DroppedVideoFramesEvent {
        val desc = descriptor
        val compositeDecoder = decoder.beginStructure(desc)
        var flag = true
        var index = 0
        // The defaults 0 and 0.0 are never returned, because the mask check throws if either
        // element is absent.
        var droppedFrames = 0
        var elapsedTime = 0.0

        while (flag) {
            when (val i = compositeDecoder.decodeElementIndex(desc)) {
                -1 -> flag = false
                0 -> {
                    droppedFrames = compositeDecoder.decodeIntElement(desc, 0)
                    // Bit 1 marks droppedFrames and bit 2 marks elapsedTime, so reading
                    // elapsedTime first still ends at 3.
                    index = index or 1
                }
                1 -> {
                    elapsedTime = compositeDecoder.decodeDoubleElement(desc, 1)
                    index = index or 2
                }
                else -> throw UnknownFieldException(i)
            }
        }

        compositeDecoder.endStructure(desc)
        // Example: input with droppedFrames alone gives index 1, and 1 and 3 is 1, not 3, so the
        // exception names elapsedTime as missing.
        if (3 != index and 3) {
            throwMissingFieldException(index, 3, desc)
        }
        return DroppedVideoFramesEvent(droppedFrames, elapsedTime)
    }

    override fun serialize(encoder: Encoder, value: DroppedVideoFramesEvent): Unit {
        val desc = descriptor
        val compositeEncoder = encoder.beginStructure(desc)
        compositeEncoder.encodeIntElement(desc, 0, value.droppedFrames)
        compositeEncoder.encodeDoubleElement(desc, 1, value.elapsedTime)
        compositeEncoder.endStructure(desc)
    }
}
