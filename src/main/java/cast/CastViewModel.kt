package cast

import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import castsession.CastResult
import castsession.CastSessionInfo
import com.google.android.gms.cast.MediaInfo
import kotlinx.coroutines.Job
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

    /** Loads [mediaInfo] on the connected receiver from [startPositionMs] and plays it. */
    suspend fun cast(mediaInfo: MediaInfo, assetInfo: CastAssetInfo, startPositionMs: Int = 0): CastResult =
        delegate?.startCast(mediaInfo, startPositionMs, true, assetInfo) ?: CastResult.NO_SESSION
}
