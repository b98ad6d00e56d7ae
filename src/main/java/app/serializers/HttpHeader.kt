/*
 * Holds an HTTP header name and value, both nullable, with equality and hashing based on the pair;
 * serialization goes through HttpHeaderSerializer.
 */
package app.serializers

import kotlinx.serialization.Serializable

@Serializable(with = HttpHeaderSerializer::class)
class HttpHeader(
    val name: String?,
    val value: String?,
) {
    override fun equals(other: Any?): Boolean {
        return if (this === other) {
            true
        } else if (other !is HttpHeader) {
            false
        } else if (name != other.name) {
            false
        } else {
            value == other.value
        }
    }

    override fun hashCode(): Int {
        // A null part hashes as 0, so a header whose name and value are both null hashes to 0.
        return (name?.hashCode() ?: 0) * 31 + (value?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "HttpHeader(name=$name, value=$value)"
    }
}
