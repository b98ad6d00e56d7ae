/*
 * Builds the serialized form of a DRM configuration. The raw license URL, headers and clear-key
 * entries are transient and only feed two derived properties, licenseConfig and clearKeyEntries,
 * which are written alongside isLicenseRenewable. The file-level annotation makes
 * ClearKeyConfigEntry values in this file use ClearKeyConfigEntrySerializer.
 */
@file:UseSerializers(ClearKeyConfigEntrySerializer::class)

package app.serializers

import com.bitmovin.player.api.drm.ClearKeyConfigEntry
import kotlinx.serialization.KSerializer
import kotlinx.serialization.UseSerializers
import kotlinx.serialization.Serializable
import kotlinx.serialization.Transient
import kotlin.LazyThreadSafetyMode
import kotlin.Lazy

@Serializable
class DrmConfigSurrogate(
    @Transient val licenseUrl: String? = null,
    @Transient val httpHeaders: LinkedHashMap<String, String>? = null,
    @Transient val clearKeyConfigEntries: List<ClearKeyConfigEntry>? = null,
    val isLicenseRenewable: Boolean? = null
) {

    // Only built when no clear-key entries are given
    val licenseConfig: DrmConfigContainer? = if (clearKeyConfigEntries == null) {
        // Headers become HttpHeader items in the map's insertion order. Example: {"X-A": "1"}
        // yields a single HttpHeader("X-A", "1"), and a null map gives a null list.
        DrmConfigContainer(licenseUrl, httpHeaders?.map { HttpHeader(it.key, it.value) })
    } else {
        null
    }
    val clearKeyEntries: List<ClearKeyConfigEntry>? = clearKeyConfigEntries

    /**
     * Equality and hashing use only the four constructor values; the derived properties follow
     * from them.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is DrmConfigSurrogate) return false

        if (licenseUrl != other.licenseUrl) return false
        if (httpHeaders != other.httpHeaders) return false
        if (clearKeyConfigEntries != other.clearKeyConfigEntries) return false
        if (isLicenseRenewable != other.isLicenseRenewable) return false

        return true
    }

    override fun hashCode(): Int {
        var result = licenseUrl?.hashCode() ?: 0
        result = 31 * result + (httpHeaders?.hashCode() ?: 0)
        result = 31 * result + (clearKeyConfigEntries?.hashCode() ?: 0)
        result = 31 * result + (isLicenseRenewable?.hashCode() ?: 0)
        return result
    }

    override fun toString(): String {
        return "DrmConfigSurrogate(licenseUrl=$licenseUrl, httpHeaders=$httpHeaders, clearKeyConfigEntries=$clearKeyConfigEntries, isLicenseRenewable=$isLicenseRenewable)"
    }

    companion object {
        /**
         * Position 2 lazily creates ListSerializer(ClearKeyConfigEntrySerializer) through
         * SerializerProvider(9). PUBLICATION mode lets concurrent callers race to initialize it,
         * but all of them see the first stored value.
         */
        val serializers: Array<Lazy<KSerializer<*>>?> = arrayOf(
            null,
            null, lazy(LazyThreadSafetyMode.PUBLICATION, SerializerProvider(9))
        )
    }
}
