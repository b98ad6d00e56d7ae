package sending

import io.ktor.server.response.ApplicationSendPipeline
import io.ktor.util.pipeline.PipelinePhase

/** ktor-server send pipeline phases. */
object SendPipeline {
    val transformStage: PipelinePhase = ApplicationSendPipeline.Transform
}
