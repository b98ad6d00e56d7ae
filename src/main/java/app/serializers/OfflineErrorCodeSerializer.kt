/*
 * Writes an OfflineErrorCode as its bare integer code rather than as an object, so a code of 5 is
 * encoded as just 5.
 */
package app.serializers

import com.bitmovin.player.api.deficiency.OfflineErrorCode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object OfflineErrorCodeSerializer : KSerializer<OfflineErrorCode> {
    /**
     * The INT primitive kind tells formats to expect a single number, which matches the encodeInt
     * call in serialize.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(
            "OfflineErrorCode",
            PrimitiveKind.INT,
        )

    override fun serialize(encoder: Encoder, value: OfflineErrorCode) {
        encoder.encodeInt(value.code)
    }

    override fun deserialize(decoder: Decoder): OfflineErrorCode {
        throw NotImplementedError("Deserialization of OfflineErrorCode not implemented")
    }
}
