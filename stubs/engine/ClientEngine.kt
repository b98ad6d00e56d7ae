package engine

/** ktor `HttpClientEngine`. */
typealias ClientEngine = io.ktor.client.engine.HttpClientEngine
