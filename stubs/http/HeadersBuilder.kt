package http

/** ktor `HeadersBuilder`. */
typealias HeadersBuilder = io.ktor.http.HeadersBuilder
