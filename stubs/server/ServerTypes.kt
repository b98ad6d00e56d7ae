package server

import io.ktor.events.EventDefinition
import io.ktor.server.application.Application
import io.ktor.server.application.ApplicationStarted
import io.ktor.server.application.ApplicationStarting
import io.ktor.server.application.ApplicationStopped
import io.ktor.server.application.ApplicationStopping

/** `monitor.subscribe(event, handler)` */
fun Application.subscribe(event: EventDefinition<Application>, handler: (Application) -> Unit) {
    // Drops the DisposableHandle that ktor's subscribe returns, so this handler cannot be
    // unsubscribed.
    monitor.subscribe(event, handler)
}

/** ktor-server application lifecycle events. */
object LifecycleEvents {
    val startingEvent: EventDefinition<Application> = ApplicationStarting
    val startedEvent: EventDefinition<Application> = ApplicationStarted
    val stoppingEvent: EventDefinition<Application> = ApplicationStopping
}

/** ktor-server application events. */
object ServerEvents {
    val stopped: EventDefinition<Application> = ApplicationStopped
}
