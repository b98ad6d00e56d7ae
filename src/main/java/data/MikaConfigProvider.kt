package data

/**
 * The Mika configuration for a screen: getConfiguration() gives the one the app holds (loading it
 * when none is held yet); remoteSource loads it from the gateway again. The generated code hands
 * the configuration loader here (P4.HttpClientProvider), so the two names are one class.
 */
typealias MikaConfigProvider = usecase.ConfigurationLoader
