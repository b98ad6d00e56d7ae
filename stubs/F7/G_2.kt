package F7

import com.bitmovin.player.api.event.PlayerEvent

/** Minified Bitmovin `PlayerEvent.Error`. */
typealias G_2 = PlayerEvent.Error

/** `PlayerEvent.Error.code` */
val PlayerEvent.Error.b get() = code

/** `PlayerEvent.Error.message` */
val PlayerEvent.Error.c: String get() = message

/** `PlayerEvent.Error.data` */
val PlayerEvent.Error.d: Any? get() = data
