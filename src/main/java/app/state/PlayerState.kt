package app.state

/** The source loading reads the player screen's state under this name. */
typealias PlayerState = playerstate.PlayerState
