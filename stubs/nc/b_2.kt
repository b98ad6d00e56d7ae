package nc

/** Minified ktor-server `io.ktor.server.application.ApplicationCall`. */
typealias b_2 = io.ktor.server.application.ApplicationCall
