package nc

/** Minified ktor-server Application. */
typealias a_2 = io.ktor.server.application.Application
