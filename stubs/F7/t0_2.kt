package F7

import com.bitmovin.player.api.event.PlayerEvent

/** Minified Bitmovin `PlayerEvent.Warning`. */
typealias t0_2 = PlayerEvent.Warning

/** `PlayerEvent.Warning.code` */
val PlayerEvent.Warning.b get() = code

/** `PlayerEvent.Warning.message` */
val PlayerEvent.Warning.c: String get() = message
