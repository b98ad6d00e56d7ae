package Rb

/** Minified `io.ktor.client.plugins.api.ClientPluginBuilder` (the `createClientPlugin` builder). */
typealias b_2 = io.ktor.client.plugins.api.ClientPluginBuilder<*>
