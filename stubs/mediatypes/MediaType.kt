// Stand-in for Bitmovin Player SDK internals (not served here).
package mediatypes

/** What a network request of the player loads (the SDK's HTTP request types). */
enum class MediaType { Unknown, KeyHlsAes, MediaVideo, MediaAudio, MediaSubtitles }
