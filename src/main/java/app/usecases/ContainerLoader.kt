package app.usecases

import app.paging.PagedResult
import app.prefetch.ActivationRepository
import app.prefetch.ContentRepository
import app1001.common.domain.model.Asset
import app1001.common.domain.model.cms.Container
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.flow

/**
 * Loads the pages of a CMS container: the discovery endpoints come from the Mika configuration
 * ([activation]), whether the user is a base user from the stored settings, the page itself from
 * [content].
 */
class ContainerLoader(
    private val activation: ActivationRepository,
    private val settings: SettingsReader,
    private val content: ContentRepository,
) {
    /**
     * The page of [container] at [offset], emitted once after [loaded] (the items so far); a failed
     * load ends the flow with its error.
     */
    fun load(container: Container, loaded: List<Asset>, offset: Int): Flow<PagedResult> = flow {
        val contentDiscovery = activation.configUpdates.first().ui.contentDiscovery
        val page = content.getContainerPage(container, contentDiscovery, offset, settings.isBaseUser())
        // The offset moves by the page's own count, as the content repository reports it.
        emit(PagedResult(loaded + page.items, offset + page.count, !page.hasMore))
    }
}
