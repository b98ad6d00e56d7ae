package sc

/** Minified ktor-server `io.ktor.server.engine.BaseApplicationResponse`. */
typealias s_2 = io.ktor.server.engine.BaseApplicationResponse
