package O4

/** The generated code's name for the use case that prefetches the start content. */
typealias ThemeRepository = prefetch.PrefetchContentUseCase
