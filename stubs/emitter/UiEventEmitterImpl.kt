package emitter

/** The Bitmovin internal event bus (stand-in in package event), under the ad module's name. */
typealias UiEventEmitterImpl = event.UiEventEmitterImpl
