/*
 * Encodes DefaultImaAdBreak by copying its properties into a DefaultImaAdBreakSurrogate and
 * encoding that with the surrogate's own serializer.
 */
package app.serializers

import com.bitmovin.player.api.advertising.ima.DefaultImaAdBreak
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object DefaultImaAdBreakSerializer : KSerializer<DefaultImaAdBreak> {
    /**
     * Taken from the surrogate's serializer so that the descriptor matches the structure serialize
     * actually writes.
     */
    override val descriptor: SerialDescriptor = DefaultImaAdBreakSurrogate.serializer().descriptor

    override fun serialize(encoder: Encoder, value: DefaultImaAdBreak) {
        // The arguments are positional, so their order must follow the parameters of the
        // DefaultImaAdBreakSurrogate constructor.
        val surrogate = DefaultImaAdBreakSurrogate(
            value.preloadOffset,
            value.id,
            value.scheduleTime,
            value.fallbackTags,
            value.position,
            value.replaceContentDuration,
            value.tag,
            value.currentFileProgressTime,
            value.ads,
        )
        encoder.encodeSerializableValue(
            DefaultImaAdBreakSurrogate.serializer(),
            surrogate,
        )
    }

    override fun deserialize(decoder: Decoder): DefaultImaAdBreak {
        throw NotImplementedError("Deserializing DefaultImaAdBreak is not implemented")
    }
}
