package receiving

import io.ktor.server.request.ApplicationReceivePipeline
import io.ktor.util.pipeline.PipelinePhase

/** ktor-server receive pipeline phases. */
object ReceiveStages {
    val transform: PipelinePhase = ApplicationReceivePipeline.Transform
}
