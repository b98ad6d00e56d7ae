package app.ads.bridge

/** The player overlay reads the player screen's state under these names. */
typealias PlayerState = playerstate.PlayerState

typealias PlayerSeekbarState = playerstate.PlayerSeekbarState
