package app.activation.events

/** The play-media event, under the name the consent check uses. */
typealias MediaEvent = mediaevent.MediaEvent.PlayMedia
