package cast

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import castsession.CastResult
import castsession.CastSessionInfo
import com.google.android.gms.cast.MediaInfo
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.Job
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.flatMapLatest
import kotlinx.coroutines.flow.flowOf
import kotlinx.coroutines.flow.takeWhile
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.launch

/** The activity's cast session as screens and play actions see it. */
class CastViewModel : ViewModel() {
    private val state = MutableStateFlow(CastSessionInfo.DISCONNECTED)

    /** The session's state; DISCONNECTED until a delegate is attached. */
    val castState: StateFlow<CastSessionInfo> = state.asStateFlow()

    private var delegate: CastDelegate? = null
    private var followJob: Job? = null

    /** Follows [castDelegate]'s session (the activity attaches one each time it is created). */
    fun attach(castDelegate: CastDelegate) {
        delegate = castDelegate
        followJob?.cancel()
        followJob = viewModelScope.launch { castDelegate.castStatus.collect { state.value = it } }
    }

    /** The receiver's progress (position and duration, seconds) for as long as the session lasts. */
    @OptIn(ExperimentalCoroutinesApi::class)
    val progress: Flow<Pair<Long, Long>> = castState
        .flatMapLatest { info -> info.session?.progress() ?: flowOf(null) }
        .takeWhile { it != null }
        .filterNotNull()

    /** Loads [mediaInfo] on the connected receiver from [startPositionMs] and plays it. */
    suspend fun cast(mediaInfo: MediaInfo, assetInfo: CastAssetInfo, startPositionMs: Int = 0): CastResult =
        delegate?.startCast(mediaInfo, startPositionMs, true, assetInfo) ?: CastResult.NO_SESSION
}
