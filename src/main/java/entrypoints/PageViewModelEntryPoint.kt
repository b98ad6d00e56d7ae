package entrypoints

import injection.PageViewModelFactory
import javax.inject.Provider

/** What the page screens take from the activity's DI component. */
interface PageViewModelEntryPoint {
    val pageViewModelFactoryProvider: Provider<PageViewModelFactory>
}
