package http

/** ktor client `DefaultRequest.DefaultRequestBuilder` (the defaults every request starts from). */
typealias RequestDefaults = io.ktor.client.plugins.DefaultRequest.DefaultRequestBuilder
