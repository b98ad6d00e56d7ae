package config

/** The player screen names the Bitmovin view settings under this package. */
typealias PlayerViewConfig = com.bitmovin.player.api.ui.PlayerViewConfig
