/*
 * Encode-only serializer for UrlLinkFrame. It copies the frame's description, id and URL into a
 * UrlLinkFrameSurrogate, writes that with the surrogate's serializer and reports that serializer's
 * descriptor as its own. Decoding always throws NotImplementedError.
 */
package app.serializers

import com.bitmovin.player.api.metadata.id3.UrlLinkFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object UrlLinkFrameSerializer : KSerializer<UrlLinkFrame> {
    override val descriptor: SerialDescriptor = UrlLinkFrameSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): UrlLinkFrame = throw NotImplementedError(
        "Deserializing of UrlLinkFrame not implemented"
    )

    override fun serialize(encoder: Encoder, value: UrlLinkFrame) =
        encoder.encodeSerializableValue(UrlLinkFrameSurrogate.serializer(), UrlLinkFrameSurrogate(
            description = value.description,
            id = value.id,
            url = value.url
        ))
}
