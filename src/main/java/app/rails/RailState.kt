package app.rails

import app1001.common.domain.model.Asset
import app1001.common.domain.model.cms.Container

/**
 * What one rail of a CMS page shows: its [container], the [assets] loaded so far, and whether its
 * header offers "See all" (content-discovery rails always do).
 */
data class RailState(
    val container: Container,
    val assets: List<Asset> = emptyList(),
    val showSeeAll: Boolean = false,
)
