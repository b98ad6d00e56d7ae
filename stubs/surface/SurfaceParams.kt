package surface

/** ktor `EventDefinition`: the key of one kind of event. */
typealias SurfaceParams = io.ktor.events.EventDefinition<*>
