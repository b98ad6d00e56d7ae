package client

/** ktor `HttpClient`. */
typealias ApiClient = io.ktor.client.HttpClient
