package app.containers

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.activation.events.ContainerUiState
import app.lottie.MultiDelegate
import app.modules.ModuleState
import app.paging.PagedResult
import app.prefetch.ContentRepository
import app.usecases.ContainerActions
import app.usecases.ContainerLoader
import app.usecases.ContainerTracker
import app1001.common.domain.model.cms.Container
import kotlinx.coroutines.flow.FlowCollector
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import mobile.ui.modular.module.ContainerEvent
import repository.ConfigurationRepository
import timber.log.Timber

/**
 * The view model of a list of CMS [containers] (the body of a modular page): one [ModuleState]
 * per container, filled page by page through [loader]; the list's scroll position; the assets the
 * user put on their list from here. [configuration] holds the configuration repository, whose
 * Mika configuration says how far ahead the shown items' details are loaded.
 */
class ContainerViewModel(
    @JvmField val containers: List<Container>,
    private val loader: ContainerLoader,
    private val tracker: ContainerTracker,
    private val contentRepository: ContentRepository,
    private val configuration: MultiDelegate,
    private val actions: ContainerActions,
) : ViewModel() {

    @JvmField
    val mutableModuleStates: Map<Container, MutableStateFlow<ModuleState>> =
        containers.associateWith { MutableStateFlow(ModuleState()) }

    @JvmField
    val moduleStates: Map<Container, StateFlow<ModuleState>> = mutableModuleStates

    private val scrollIndexState = MutableStateFlow(0)

    /** The row (or, in a grid, the first visible item) the user was at, kept for returns to the page. */
    @JvmField
    val scrollIndex: StateFlow<Int> = scrollIndexState

    private val favoriteIds = MutableStateFlow<Set<String>>(emptySet())

    /** Ids of the assets put on the user's list from this page. */
    @JvmField
    val extraState: StateFlow<Set<String>> = favoriteIds

    private val uiState = MutableStateFlow(ContainerUiState(noContent = containers.isEmpty()))

    /** Error and empty states: an error when every container failed, no content when all are empty. */
    val state: StateFlow<ContainerUiState> = uiState

    init {
        for (container in containers) loadPage(container)
        viewModelScope.launch {
            combine(mutableModuleStates.values) { it.toList() }.collect { states ->
                val settled = states.none { it.isLoading }
                uiState.update {
                    it.copy(
                        hasError = states.isNotEmpty() && states.all { state -> state.hasError },
                        noContent = settled && states.all { state -> state.items.isEmpty() },
                    )
                }
            }
        }
    }

    fun processEvent(event: ContainerEvent) {
        when (event) {
            is ContainerEvent.ItemShown -> {
                val state = mutableModuleStates[event.container]?.value ?: return
                // The next page is asked for when one of the last few items shows.
                if (!state.isLoading && !state.complete && !state.hasError && event.index >= state.items.size - PREFETCH_DISTANCE) {
                    loadPage(event.container)
                }
            }
            is ContainerEvent.ItemClicked -> tracker.itemClicked(event.container, event.asset, event.index)
            is ContainerEvent.ListScrolled -> scrollIndexState.value = event.index
            is ContainerEvent.GridScrolled -> {
                scrollIndexState.value = event.firstIndex
                containers.singleOrNull()?.let { processEvent(ContainerEvent.ItemShown(it, event.lastIndex)) }
            }
            is ContainerEvent.RowScrolled -> mutableModuleStates[event.container]?.update { it.copy(scrollIndex = event.index) }
            is ContainerEvent.FavoriteChanged -> viewModelScope.launch {
                runCatching { actions.setFavorite(event.asset.id, event.favorite) }
                    .onSuccess {
                        favoriteIds.update { ids -> if (event.favorite) ids + event.asset.id else ids - event.asset.id }
                    }
                    .onFailure { Timber.tag(TAG).d(it, "Could not change the list for %s", event.asset.id) }
            }
        }
    }

    /** Loads again the containers whose last load failed (the error state's retry). */
    fun retry() {
        for (container in containers) if (mutableModuleStates[container]?.value?.hasError == true) loadPage(container)
    }

    /** Loads the next page of [container] into its module state; a failure marks the state. */
    private fun loadPage(container: Container) {
        val moduleState = mutableModuleStates[container] ?: return
        moduleState.update { it.copy(isLoading = true, hasError = false) }
        val current = moduleState.value
        viewModelScope.launch {
            @Suppress("UNCHECKED_CAST")
            loader.load(container, current.items, current.nextPage)
                .catch(ContainerInvoker(this@ContainerViewModel, container, null) as suspend FlowCollector<PagedResult>.(Throwable) -> Unit)
                .collect(ContainerCollector(this@ContainerViewModel, container) as FlowCollector<PagedResult>)
            if (current.nextPage == 0) prefetchDetails(container)
        }
    }

    /** Loads the details of [container]'s first items ahead of time, as the Mika configuration asks. */
    private suspend fun prefetchDetails(container: Container) {
        val prefetchConfig = (configuration.value as? ConfigurationRepository)?.store?.currentMikaConfiguration?.prefetchConfig
            ?: return
        if (!prefetchConfig.enable) return
        val items = mutableModuleStates[container]?.value?.items.orEmpty()
        if (items.isEmpty()) return
        runCatching { contentRepository.prefetchAssets(items, items.map { it.id }, prefetchConfig, false) }
            .onFailure { Timber.tag(TAG).d(it, "Prefetch of %s failed", container.title) }
    }

    private companion object {
        const val TAG = "ContainerViewModel"

        /** How many items before the end of a row the next page is asked for. */
        const val PREFETCH_DISTANCE = 3
    }
}
