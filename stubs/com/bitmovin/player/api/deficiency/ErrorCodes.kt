// Stand-in for the Bitmovin Player SDK (not served here): error and warning codes carried by
// PlayerEvent/SourceEvent Error and Warning. Each code keeps the SDK's numeric value.
package com.bitmovin.player.api.deficiency

enum class PlayerErrorCode(val value: Int) {
    General(1000),
    LicenseAuthenticationFailed(1020),
    NetworkGeneral(2000),
    DecoderGeneral(4000),
}

enum class PlayerWarningCode(val value: Int) {
    General(1000),
    AdvertisingGeneral(1200),
    DecoderInitFailed(4000),
}

enum class SourceErrorCode(val value: Int) {
    General(2000),
    FileNotFound(2001),
    ManifestParsingFailed(2100),
    DrmGeneral(3000),
}

enum class SourceWarningCode(val value: Int) {
    General(2000),
    DrmGeneral(3000),
    ;

    /** The code as the JSON bridge writes it: the constant's name. */
    val code: String get() = name
}

/** Errors of offline (downloaded) content; [code] is the numeric code. */
enum class OfflineErrorCode(val code: Int) {
    General(5000),
    FileAccessDenied(5001),
    InsufficientStorage(5002),
}
