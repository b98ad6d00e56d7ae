package P4

/**
 * The generated code's name for the loader of the configuration (CMS, Mika, branding); it is
 * built over the configuration repository the graph hands out as `httpClient()`.
 */
typealias HttpClientProvider = usecase.ConfigurationLoader
