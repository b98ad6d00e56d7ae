package xc

/** Minified ktor-server `io.ktor.server.request.ApplicationRequest`. */
typealias b_2 = io.ktor.server.request.ApplicationRequest
