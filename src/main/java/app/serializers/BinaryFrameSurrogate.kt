/*
 * Serializable data that carries a frame's bytes, id and type; the two-argument constructor sets
 * type to ID3.
 */
package app.serializers

import kotlinx.serialization.Serializable

@Serializable
internal data class BinaryFrameSurrogate(
    val data: ByteArray,
    val id: String?,
    val type: String,
) {
    constructor(
        data: ByteArray,
        id: String?,
    ) : this(data, id, type = "ID3")
}
