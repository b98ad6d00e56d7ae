/*
 * Holds a DRM license URL and a list of HTTP headers, both nullable, with value equality over the
 * two fields. Deserialization uses the three-argument constructor, which takes a bit mask of the
 * elements read. The companion supplies the lazily created serializer that
 * DrmConfigContainerSerializer uses for the headers list.
 */
package app.serializers

import kotlinx.serialization.KSerializer
import kotlinx.serialization.Serializable
import kotlinx.serialization.builtins.ListSerializer
import kotlinx.serialization.builtins.serializer

@Serializable(with = DrmConfigContainerSerializer::class)
class DrmConfigContainer {
    val licenseUrl: String?
    val headers: List<HttpHeader>?

    // Elements whose bit is not set in seen were not read and stay null
    constructor(licenseUrl: String?, seen: Int, headers: List<HttpHeader>?) {
        if ((seen and 1) == 0) {
            this.licenseUrl = null
        } else {
            this.licenseUrl = licenseUrl
        }
        if ((seen and 2) == 0) {
            this.headers = null
        } else {
            this.headers = headers
        }
    }

    /**
     * Sets both fields exactly as given, with no mask involved.
     */
    constructor(licenseUrl: String?, headers: List<HttpHeader>?) {
        this.licenseUrl = licenseUrl
        this.headers = headers
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) {
            return true
        }
        if (other !is DrmConfigContainer) {
            return false
        }
        if (licenseUrl != other.licenseUrl) {
            return false
        }
        if (headers != other.headers) {
            return false
        }
        return true
    }

    override fun hashCode(): Int {
        // Example: with licenseUrl null and headers null, the hash is 0 * 31 + 0 = 0.
        val result = (licenseUrl?.hashCode() ?: 0) * 31
        return result + (headers?.hashCode() ?: 0)
    }

    override fun toString(): String {
        return "DrmConfigContainer(licenseUrl=$licenseUrl, headers=$headers)"
    }

    companion object {
        /**
         * Slot 0 is null because licenseUrl uses the built-in String serializer. With PUBLICATION,
         * racing threads may each compute slot 1, but only one result is kept.
         */
        @JvmField
        val childSerializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            lazy(LazyThreadSafetyMode.PUBLICATION, SerializerProvider(8)),
        )
    }
}
