package client

/** ktor `HttpClientPlugin`: a client plugin, identified by its [io.ktor.client.plugins.HttpClientPlugin.key]. */
typealias PlatformEvent = io.ktor.client.plugins.HttpClientPlugin<*, *>
