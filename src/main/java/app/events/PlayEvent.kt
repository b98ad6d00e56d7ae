package app.events

/** The player's play event (playback was asked to start), under the name the analytics use. */
typealias PlayEvent = com.bitmovin.player.api.event.PlayerEvent.Play
