package config

/** A ktor client install step run on the client being built. */
typealias InstallBlock = (io.ktor.client.HttpClient) -> Unit
