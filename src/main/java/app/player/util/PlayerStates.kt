package app.player.util

/** The player screen's state, under the name the player's state readers use. */
typealias PlayerState = playerstate.PlayerState

/** The seek bar state, under the name the player's state readers use. */
typealias PlayerProgressState = playerstate.PlayerSeekbarState
