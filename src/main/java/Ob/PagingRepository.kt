package Ob

import D4.ContentRepository
import N.PagingSource

/** Pages of the catalogue: [repository] fetches them, [pagingSource] parses them. */
class PagingRepository(
    val pagingSource: PagingSource,
    val repository: ContentRepository,
)
