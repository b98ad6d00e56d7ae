package app.data

/** The language the content calls are made in; the same configuration as the gateway clients'. */
typealias ClientConfig = remote.RemoteConfig
