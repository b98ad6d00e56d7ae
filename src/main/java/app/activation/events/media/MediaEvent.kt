package app.activation.events.media

/** The play-media event, under the name the consent flow uses. */
typealias MediaEvent = mediaevent.MediaEvent.PlayMedia
