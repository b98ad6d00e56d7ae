package sc

/**
 * Minified ktor server configuration builder (ktor 2's `ApplicationEngineEnvironmentBuilder`,
 * whose parts ktor 3 keeps in `ServerConfigBuilder`).
 */
typealias b_2 = io.ktor.server.application.ServerConfigBuilder
