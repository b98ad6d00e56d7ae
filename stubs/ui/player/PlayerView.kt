package ui.player

/** The player screen names the Bitmovin player view under this package. */
typealias PlayerView = com.bitmovin.player.PlayerView
