/*
 * Writes a source warning code as its string code, declared through a primitive STRING descriptor
 * so that formats treat it like any plain string value.
 */
package app.serializers

import com.bitmovin.player.api.deficiency.SourceWarningCode
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder

internal object SourceWarningCodeSerializer : KSerializer<SourceWarningCode> {

    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor(serialName = "SourceWarningCode", kind = PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): SourceWarningCode {
        throw NotImplementedError("Deserialization of SourceWarningCode not implemented")
    }

    override fun serialize(encoder: Encoder, value: SourceWarningCode) {
        // Only the code property is written, so any other state on the warning code is not part of
        // the output.
        encoder.encodeString(value.code)
    }
}
