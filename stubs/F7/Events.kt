package F7

import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.event.SourceEvent

/** Minified Bitmovin `PlayerEvent.TimeChanged`. */
typealias R0_2 = PlayerEvent.TimeChanged

/** Minified Bitmovin `PlayerEvent.Seek`. */
typealias H0_2 = PlayerEvent.Seek

/** Minified Bitmovin `SourceEvent.Error`. */
typealias K0_2 = SourceEvent.Error

/** Minified Bitmovin `PlayerEvent.VideoPlaybackQualityChanged`. */
typealias a0_2 = PlayerEvent.VideoPlaybackQualityChanged

/** Minified Bitmovin `SourceEvent.AudioChanged`. */
typealias T_2 = SourceEvent.AudioChanged

/** Minified Bitmovin ad-break event (`AdBreakStarted` or `AdBreakFinished`; both reach the same handler). */
typealias P_2 = PlayerEvent

/** Minified Bitmovin `PlayerEvent` (base). */
typealias u0_2 = PlayerEvent

/** Minified Bitmovin `PlayerEvent.AdError`. */
typealias h_2 = PlayerEvent.AdError

/** `AdError.code` */
val PlayerEvent.AdError.c: Int get() = code

/** `AdError.message` */
val PlayerEvent.AdError.d: String? get() = message

/** Minified Bitmovin `PlayerEvent.AdManifestLoaded`. */
typealias l = PlayerEvent.AdManifestLoaded

/** `AdManifestLoaded.downloadTime` (ms) */
val PlayerEvent.AdManifestLoaded.d: Long get() = downloadTime
