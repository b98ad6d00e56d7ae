package base

import account.LocalAnalyticsDataSourceHelper
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import app.prefetch.ContentRepository
import app1001.common.domain.model.MediaAsset
import data.SettingsRepository
import domain.DetailRepository
import domain.TrackingRepository
import domain.UserRepository
import domain.WatchedEpisodesRepository
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.receiveAsFlow
import kotlinx.coroutines.flow.stateIn

/** The next page of a listed set of items and whether there is one. */
data class Paging(val nextPage: Int = 0, val hasMore: Boolean = true)

/** A screen state, handed out by [BaseDetailViewModel.stateHolder]. */
class StateHolder(val state: StateFlow<*>)

/** Ids of the items whose details a screen asks for, in the order asked. */
class ItemRequests {
    private val requests = MutableSharedFlow<String>(extraBufferCapacity = 8)

    val ids: Flow<String> get() = requests

    fun submit(id: String) {
        requests.tryEmit(id)
    }
}

/**
 * View model base of the details screens (movie, show): the signed-in user, the paging of the
 * listed items, the details of the item selected through [itemRequests], and the play requests
 * the screen hands to the player. The subclass exposes its state through [uiState].
 */
@OptIn(ExperimentalCoroutinesApi::class)
abstract class BaseDetailViewModel(
    settingsRepository: SettingsRepository,
    userRepository: UserRepository,
    detailRepository: DetailRepository,
    contentRepository: ContentRepository,
    watchedEpisodesRepository: WatchedEpisodesRepository,
    private val analyticsHelper: LocalAnalyticsDataSourceHelper,
    observedSettingsRepository: SettingsRepository,
    trackingRepository: TrackingRepository,
) : ViewModel() {

    abstract fun uiState(): StateFlow<*>

    fun stateHolder(): StateHolder = StateHolder(uiState())

    /** The user the details are asked for ("anonymous" when signed out). */
    val userId: String get() = analyticsHelper.analyticsUserId()

    private val pagingState = MutableStateFlow(Paging())

    val paging: StateFlow<Paging> get() = pagingState

    /** Back to the first page, as when another list is shown. */
    fun resetPaging() {
        pagingState.value = Paging()
    }

    /** Page [page] has been loaded; [hasMore] tells whether another follows. */
    fun onPageLoaded(page: Int, hasMore: Boolean) {
        pagingState.value = Paging(page + 1, hasMore)
    }

    val itemRequests = ItemRequests()

    /** The details of the item last asked for through [itemRequests]; null until one is. */
    val selectedItemDetails: StateFlow<Any?> = itemRequests.ids
        .flatMapLatest { id -> detailRepository.observeDetails(id, userId) }
        .stateIn(viewModelScope, SharingStarted.Eagerly, null)

    private val playChannel = Channel<MediaAsset>(Channel.BUFFERED)

    /** The assets the screen asked to play, for the host to start the player with. */
    val playRequests: Flow<MediaAsset> = playChannel.receiveAsFlow()

    fun requestPlay(asset: MediaAsset) {
        playChannel.trySend(asset)
    }
}
