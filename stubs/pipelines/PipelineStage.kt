package pipelines

/** ktor `PipelinePhase`. */
typealias PipelineStage = io.ktor.util.pipeline.PipelinePhase
