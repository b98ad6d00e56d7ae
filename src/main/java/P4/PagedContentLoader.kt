package P4

import D4.ContentRepository
import N.PagingSource
import config.ConfigurationCache

/**
 * Loads catalogue pages through [pagingSource]; [cache] is the configuration cache the pages'
 * containers are read from. [kind] tells the merged loaders apart.
 */
class PagedContentLoader(
    val pagingSource: PagingSource,
    val repository: ContentRepository,
    val cache: ConfigurationCache,
    val kind: Int,
)
