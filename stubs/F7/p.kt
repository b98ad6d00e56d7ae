package F7

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.event.PlayerEvent

/** Minified Bitmovin `PlayerEvent.AdStarted` (its fields b..i in declaration order). */
typealias p = PlayerEvent.AdStarted

/** `PlayerEvent.AdStarted.duration` (seconds) */
val PlayerEvent.AdStarted.e: Double get() = duration

/** `PlayerEvent.AdStarted.ad` */
val PlayerEvent.AdStarted.i: Ad? get() = ad
