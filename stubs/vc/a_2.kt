package vc

/** Minified ktor-server MDCProvider. */
typealias a_2 = io.ktor.server.logging.MDCProvider
