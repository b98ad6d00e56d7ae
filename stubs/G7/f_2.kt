package G7

/** Minified Bitmovin `SeekPosition`. */
typealias f_2 = com.bitmovin.player.api.event.data.SeekPosition
