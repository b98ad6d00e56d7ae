// Stand-in for the Bitmovin Player SDK (not served here): what a network request of the player is
// for, and the request/response hooks of a source.
package com.bitmovin.player.api.network

/** The purpose of a player download. */
enum class HttpRequestType {
    ManifestDash,
    ManifestHlsMaster,
    ManifestHlsVariant,
    ManifestSmooth,
    MediaProgressive,
    MediaAudio,
    MediaVideo,
    MediaSubtitles,
    MediaThumbnails,
    DrmLicenseWidevine,
    KeyHlsAes,
    Unknown,
}

/** Hooks that may rewrite a source's requests and responses; the stand-in sends them unchanged. */
class NetworkConfig
