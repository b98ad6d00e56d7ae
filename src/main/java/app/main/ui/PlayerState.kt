package app.main.ui

/** The player's state, under the name the main screen's parts use. */
typealias PlayerState = playerstate.PlayerState
