package hosting

/** ktor-server `EmbeddedServer` (the engine with its application). */
typealias ServerHost = io.ktor.server.engine.EmbeddedServer<*, *>
