package config

/** Where the screens read the configuration from: the one [ConfigurationStore] of the app. */
class ConfigurationSource(val store: ConfigurationStore)
