package http

import io.ktor.http.HttpStatusCode
import io.ktor.http.content.OutgoingContent
import io.ktor.server.application.PipelineCall
import io.ktor.server.engine.installDefaultTransformations
import io.ktor.server.http.content.HttpStatusCodeContent
import io.ktor.server.response.ApplicationSendPipeline
import io.ktor.util.pipeline.PipelineContext
import kotlin.coroutines.Continuation

/**
 * ktor-server engine interceptors, by [kind]: 4 is the send pipeline's default transformations
 * (ktor's own, run on a pipeline of their own); 2 is the check after rendering, where a response
 * that is still no OutgoingContent becomes "406 Not Acceptable"; 5 runs after the receive
 * transformation, which in ktor 3 has already done everything, so it passes the body on as is.
 */
@Suppress("UNUSED_PARAMETER")
fun HttpInterceptor(arity: Int, kind: Int, continuation: Continuation<*>?): suspend PipelineContext<Any, PipelineCall>.(Any) -> Unit =
    { subject ->
        when (kind) {
            4 -> {
                val defaults = ApplicationSendPipeline().apply { installDefaultTransformations() }
                val transformed = defaults.execute(context, subject)
                if (transformed !== subject) proceedWith(transformed)
            }
            2 -> if (subject !is OutgoingContent) proceedWith(HttpStatusCodeContent(HttpStatusCode.NotAcceptable))
            else -> Unit
        }
    }
