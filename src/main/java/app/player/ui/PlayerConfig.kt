package app.player.ui

/** The cast listener the player overlay is built with, under the name its restart lambda uses. */
typealias PlayerConfig = cast.CastEventListener
