package app.subscription

/** Where the configuration is read from, under the name the start-content prefetch uses. */
typealias ConfigSource = config.ConfigurationSource
