/*
 * Converts the player's AudioQualityChanged event to and from a structure of two elements,
 * sourceQuality and targetQuality. Both go through a ContextualSerializer of AudioQuality, so the
 * format's serializers module must supply the real AudioQuality serializer at run time. The
 * descriptor fixes the element indices that deserialize and serialize both use. Decoding reads
 * elements in whatever order the decoder yields them and records each one seen in a bit mask. It
 * rejects input that lacks either element, while still accepting null for both.
 */
@file:Suppress("INVISIBLE_MEMBER", "INVISIBLE_REFERENCE")

package app.serializers

import com.bitmovin.player.api.event.SourceEvent.AudioQualityChanged
import com.bitmovin.player.api.media.audio.quality.AudioQuality
import kotlinx.serialization.ContextualSerializer
import kotlinx.serialization.ExperimentalSerializationApi
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UnknownFieldException
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.buildClassSerialDescriptor
import kotlinx.serialization.encoding.CompositeDecoder
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import kotlinx.serialization.encoding.decodeStructure
import kotlinx.serialization.encoding.encodeStructure
import kotlinx.serialization.internal.throwMissingFieldException

@OptIn(ExperimentalSerializationApi::class, InternalSerializationApi::class)
internal object AudioQualityChangedSerializer : KSerializer<AudioQualityChanged> {
    /**
     * Element order sets the indices: sourceQuality is 0 and targetQuality is 1, matching the when
     * branches and the encode calls below, so reordering here means changing all three places.
     */
    override val descriptor: SerialDescriptor = buildClassSerialDescriptor(
        "com.bitmovin.player.api.event.SourceEvent.AudioQualityChanged"
    ) {
        element("sourceQuality", ContextualSerializer(AudioQuality::class).descriptor)
        element("targetQuality", ContextualSerializer(AudioQuality::class).descriptor)
    }

    override fun deserialize(decoder: Decoder): AudioQualityChanged {
        // Bit 0x01 marks sourceQuality as seen and 0x02 marks targetQuality. Input holding only
        // targetQuality ends with a mask of 0x02, and 0x02 and 0x03 gives 0x02, not 0x03, so the
        // check after the loop throws.
        var bitMask0 = 0x00
        var sourceQuality: AudioQuality? = null
        var targetQuality: AudioQuality? = null

        decoder.decodeStructure(descriptor) {
            while (true) {
                when (val index = decodeElementIndex(descriptor)) {
                    CompositeDecoder.DECODE_DONE -> break
                    // The field's current value is handed to the decoder as the previous value,
                    // and the bit is set even when the decoded value is null.
                    0 -> sourceQuality = decodeNullableSerializableElement(
                        descriptor, index, ContextualSerializer(AudioQuality::class), sourceQuality
                    ).also { bitMask0 = bitMask0 or 0x01 }
                    1 -> targetQuality = decodeNullableSerializableElement(
                        descriptor, index, ContextualSerializer(AudioQuality::class), targetQuality
                    ).also { bitMask0 = bitMask0 or 0x02 }
                    else -> throw UnknownFieldException(index)
                }
            }
        }
        // Both elements are required, although their values may be null
        if (bitMask0 and 0x03 != 0x03) throwMissingFieldException(bitMask0, 0x03, descriptor)

        return AudioQualityChanged(
            sourceQuality = sourceQuality,
            targetQuality = targetQuality
        )
    }

    /**
     * Both elements are always written, null or not, so output from here always passes the mask
     * check in deserialize.
     */
    override fun serialize(encoder: Encoder, value: AudioQualityChanged) =
        encoder.encodeStructure(descriptor) {
            encodeNullableSerializableElement(
                descriptor, 0, ContextualSerializer(AudioQuality::class), value.sourceQuality
            )
            encodeNullableSerializableElement(
                descriptor, 1, ContextualSerializer(AudioQuality::class), value.targetQuality
            )
        }
}
