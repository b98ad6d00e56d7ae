package engine

import io.ktor.server.application.Application
import io.ktor.server.application.ApplicationEnvironment
import io.ktor.util.logging.KtorSimpleLogger
import kotlin.coroutines.Continuation
import org.slf4j.Logger

/** The environment's `log`. */
val ApplicationEnvironment.logger: Logger
    get() = log

/** ktor-server engine's logger. */
object EngineLogging {
    val logger: Logger = KtorSimpleLogger("io.ktor.server.engine.BaseApplicationEngine")
}

/** The application lifecycle step a [LifecycleHandler] reports, by its kind. */
private val lifecycleSteps = arrayOf("starting", "started", "stopping")

/**
 * An engine handler of the application's lifecycle events ([kind] 0 starting, 1 started, 2
 * stopping): it logs the step on the application's log.
 */
@Suppress("UNUSED_PARAMETER")
class LifecycleHandler(private val arity: Int, private val kind: Int, continuation: Continuation<*>?) : (Application) -> Unit {
    override fun invoke(application: Application) {
        application.environment.log.debug("Application " + lifecycleSteps.getOrElse(kind) { "event" })
    }
}

/** ktor-server's JVM shutdown hook: stops the server when the JVM shuts down. */
class ShutdownHook(private val stop: () -> Unit) : Thread("KtorShutdownHook") {
    override fun run() {
        stop()
    }
}
