/*
 * Holds the six values GeobFrameSerializer2 encodes and decodes; type defaults to "ID3".
 */
package app.serializers

import kotlinx.serialization.Serializable

@Serializable
internal data class GeobFrameSurrogate(
    val mimeType: String,
    val filename: String,
    val description: String,
    val data: ByteArray,
    val id: String,
    val type: String = "ID3",
)
