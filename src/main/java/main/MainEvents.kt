package main

/** The app-version check event, raised with the app's info. */
typealias AppInfoEvent = app.activation.events.MainEvent.CheckAppVersion

/** What plays on the player screen (its state's current media). */
typealias MediaHost = playerstate.PlayerState
