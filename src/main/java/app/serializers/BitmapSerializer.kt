package app.serializers

import android.graphics.Bitmap
import android.util.Base64
import kotlinx.serialization.KSerializer
import kotlinx.serialization.descriptors.PrimitiveKind
import kotlinx.serialization.descriptors.PrimitiveSerialDescriptor
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.encoding.Decoder
import kotlinx.serialization.encoding.Encoder
import java.io.ByteArrayOutputStream

/**
 * Serializes Android [Bitmap] objects into Base64-encoded data URLs.
 *
 * This serializer converts a [Bitmap] to a PNG byte stream, encodes it using Base64,
 * and serializes the result as a data URL string in the format:
 * `data:image/png;base64,<base64-data>`.
 *
 * Deserialization is not supported.
 */
object BitmapSerializer : KSerializer<Bitmap> {
    /**
     * Declared as a STRING primitive because the bitmap is written as one data URL string.
     */
    override val descriptor: SerialDescriptor =
        PrimitiveSerialDescriptor("bitmap", PrimitiveKind.STRING)

    override fun deserialize(decoder: Decoder): Bitmap {
        // Decoding always throws. This serializer is for output only.
        throw NotImplementedError("Deserializing Bitmap not implemented")
    }

    override fun serialize(encoder: Encoder, value: Bitmap) {
        val os = ByteArrayOutputStream()
        // PNG is lossless, so the quality value 100 has no effect on the output.
        value.compress(Bitmap.CompressFormat.PNG, 100, os)
        // Base64.DEFAULT wraps its output into lines, so the encoded string contains newline
        // characters.
        val base64Data = Base64.encodeToString(os.toByteArray(), Base64.DEFAULT)
        encoder.encodeString("data:image/png;base64,$base64Data")
    }
}
