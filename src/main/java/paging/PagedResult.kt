package paging

/**
 * One page of a longer list: its items ([data], also read as [items]), the page it is, the page
 * size asked for, and whether more pages follow.
 */
data class PagedResult<T>(
    val data: List<T>,
    val page: Int = 0,
    val limit: Int = 0,
    val hasMore: Boolean = false,
) {
    val items: List<T> get() = data
}
