/*
 * Serializes the ad data type by copying its MIME type and three bitrates into the surrogate and
 * delegating to the surrogate's serializer, so both share one descriptor and output shape.
 * Deserializing is not supported and always throws NotImplementedError.
 */
package app.serializers

import bitmovin.ads.DefaultBitmovinAdData
import kotlinx.serialization.KSerializer
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

object DefaultBitmovinAdDataSerializer : KSerializer<DefaultBitmovinAdData> {
  override val descriptor = BitmovinAdDataSurrogate.serializer().descriptor
  override fun deserialize(decoder: Decoder): DefaultBitmovinAdData {
    throw NotImplementedError("Deserializing DefaultBitmovinAdData not implemented")
  }

  override fun serialize(encoder: Encoder, value: DefaultBitmovinAdData) {
    val surrogate = BitmovinAdDataSurrogate(
        mimeType = value.mimeType,
        bitrate = value.bitrate,
        minBitrate = value.minBitrate,
        maxBitrate = value.maxBitrate
    )
    encoder.encodeSerializableValue(BitmovinAdDataSurrogate.serializer(), surrogate)
  }
}
