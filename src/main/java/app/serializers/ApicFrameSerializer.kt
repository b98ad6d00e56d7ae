/*
 * Writes an ID3 picture frame by copying its picture type, description, id, MIME type and picture
 * data into ApicFrameSurrogate and encoding that surrogate. The written shape is therefore the
 * surrogate's; only writing is handled here.
 */
package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import com.bitmovin.player.api.metadata.id3.ApicFrame

object ApicFrameSerializer : KSerializer<ApicFrame> {
    /**
     * The surrogate's descriptor is reused so that formats see the same shape that serialize
     * actually emits.
     */
    override val descriptor: SerialDescriptor =
        ApicFrameSurrogate.serializer().descriptor

    override fun deserialize(decoder: Decoder): ApicFrame {
        throw NotImplementedError("Deserializing ApicFrame not implemented")
    }

    override fun serialize(encoder: Encoder, value: ApicFrame) {
        // Each field is copied one to one, so a new ApicFrame field appears in output only if it
        // is also added here and to the surrogate.
        val surrogate = ApicFrameSurrogate(
            pictureType = value.pictureType,
            description = value.description,
            id = value.id,
            mimeType = value.mimeType,
            pictureData = value.pictureData,
        )
        encoder.encodeSerializableValue(ApicFrameSurrogate.serializer(), surrogate)
    }
}
