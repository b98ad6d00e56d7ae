package Hc

/** Minified ktor `io.ktor.util.pipeline.PipelineContext` (of a server call). */
typealias f_2 = io.ktor.util.pipeline.PipelineContext<Any, io.ktor.server.application.PipelineCall>
