// Stand-in for the Bitmovin Player SDK (not served here): DRM data found in a source and clear-key
// entries of a DRM configuration.
package com.bitmovin.player.api.drm

/** Raw DRM init [data] parsed from the stream, of the given [type]. */
class DrmData(val data: ByteArray, val type: Type) {
    enum class Type { Pssh, KeyId }
}

/** A clear-key [key] and the key id it decrypts (hex); a null [keyId] applies to every key id. */
data class ClearKeyConfigEntry(val key: String, val keyId: String? = null)
