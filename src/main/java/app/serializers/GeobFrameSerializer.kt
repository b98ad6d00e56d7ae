/*
 * Serializes an ID3 GEOB frame by copying its MIME type, filename, description, data and id into a
 * surrogate, then encoding that with the surrogate's serializer, whose descriptor it also reuses.
 * Decoding is not supported and throws NotImplementedError.
 */
package app.serializers

import com.bitmovin.player.api.metadata.id3.GeobFrame
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object GeobFrameSerializer : KSerializer<GeobFrame> {
  override val descriptor = GeobFrameSurrogate.serializer().descriptor
  override fun deserialize(decoder: Decoder): GeobFrame {
    throw NotImplementedError("Deserializing GeobFrame not implemented")
  }

  /**
   * The frame's id is written as the surrogate's id; type keeps its "ID3" default.
   */
  override fun serialize(encoder: Encoder, value: GeobFrame) {
    val surrogate = GeobFrameSurrogate(
        mimeType = value.mimeType,
        filename = value.filename,
        description = value.description,
        data = value.data,
        id = value.id,
    )

    return encoder.encodeSerializableValue(GeobFrameSurrogate.serializer(), surrogate)
  }
}
