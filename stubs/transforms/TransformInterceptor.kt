package transforms

import io.ktor.server.application.PipelineCall
import io.ktor.server.engine.installDefaultTransformations
import io.ktor.server.request.ApplicationReceivePipeline
import io.ktor.util.pipeline.PipelineContext
import kotlin.coroutines.Continuation

/**
 * ktor-server's default receive transformation (the interceptor its engine installs at the
 * receive pipeline's Transform phase): the body goes through ktor's own default transformations
 * (run on a pipeline of their own) and, when they changed it, proceeds as the result.
 */
@Suppress("UNUSED_PARAMETER")
fun TransformInterceptor(kind: Int, continuation: Continuation<*>?): suspend PipelineContext<Any, PipelineCall>.(Any) -> Unit =
    { body ->
        val defaults = ApplicationReceivePipeline().apply { installDefaultTransformations() }
        val transformed = defaults.execute(context, body)
        if (transformed !== body) proceedWith(transformed)
    }
