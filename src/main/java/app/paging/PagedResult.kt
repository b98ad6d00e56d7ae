package app.paging

import app1001.common.domain.model.Asset

/**
 * A container after one more page loaded: all its [items] so far, the offset the page after it
 * starts at ([nextPage]), and whether no page follows ([complete]).
 */
data class PagedResult(
    @JvmField val items: List<Asset>,
    @JvmField val nextPage: Int,
    @JvmField val complete: Boolean,
)
