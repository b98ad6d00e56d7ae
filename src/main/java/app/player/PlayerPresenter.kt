package app.player

import androidx.lifecycle.viewModelScope
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.Movie
import app1001.common.domain.model.MpegStreamDetails
import com.bitmovin.player.api.source.SourceConfig
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import og.PlayerViewModel
import playerstate.PlayerState
import timber.log.Timber

/** One stream of an asset: the URLs it can be played from (the last is the preferred one). */
data class MediaStream(val urls: List<String>, val licenseUrl: String? = null)

/** The streams of an asset, as they become known. */
fun interface StreamRepository {
    fun streamsFor(assetId: String): Flow<MediaStream>
}

/** The DRM licence URL of a partner stream, by protection scheme and programme id. */
fun interface LicenseRepository {
    suspend fun fetchLicenseUrl(protectionScheme: String, pid: String): Result<String?>
}

/** Turns a source URL into the one the player loads (e.g. a signed or redirected URL). */
fun interface SourceRepository {
    suspend fun resolveUrl(url: String?): Result<String>
}

/** What the presenter shows while a source is resolved. */
sealed class PlayerUiState {
    data object Idle : PlayerUiState()
    data object Loading : PlayerUiState()

    /** The source and licence URLs are in the player state; the source loads. */
    data class Ready(val asset: MediaAsset?) : PlayerUiState()
}

/** The licence was found but the source URL resolved to nothing. */
data object SourceIssueState : PlayerUiState()

/** The source could not be resolved, and the failure was reported. */
data object ProfileNavAction : PlayerUiState()

/** The source could not be resolved; the failure was not reported. */
data object RatingState : PlayerUiState()

/** Read access to the player state, as the presenter's jobs see it. */
class PlayerStateStore(val state: StateFlow<PlayerState>)

/**
 * Resolves the source of the player screen's media and hands it to [viewModel]: partner streams
 * through [licenseRepository] and [sourceRepository] ([loadSource]), or, when the state asks for
 * it, through the streams of [streamRepository] ([playAsset]). The resolved URLs go into the
 * player state; a ready state has the view model publish the source, a failure shows the error screen.
 */
class PlayerPresenter(
    private val viewModel: PlayerViewModel,
    val streamRepository: StreamRepository,
    val licenseRepository: LicenseRepository,
    val sourceRepository: SourceRepository,
) {
    /** The player screen's state, which the presenter writes the resolved URLs into. */
    val playerStateFlow: MutableStateFlow<PlayerState> get() = viewModel.playerState

    val uiState = MutableStateFlow<PlayerUiState>(PlayerUiState.Idle)

    init {
        viewModel.viewModelScope.launch {
            uiState.collect { state ->
                when (state) {
                    is PlayerUiState.Ready -> loadResolvedSource()
                    SourceIssueState, ProfileNavAction, RatingState -> viewModel.showError(GeneralPlayerError)
                    else -> Unit
                }
            }
        }
    }

    fun playerStateStore(): PlayerStateStore = PlayerStateStore(viewModel.playerState)

    fun onStreamError(assetId: String, error: Throwable) {
        Timber.d(error, "No stream for %s", assetId)
        uiState.value = SourceIssueState
    }

    /** Plays [mediaStream] from [url]. */
    fun playStream(mediaStream: MediaStream, url: String) {
        playerStateFlow.update { it.copy(sourceUrl = url, licenseUrl = mediaStream.licenseUrl) }
        val ready = readyState(playerStateFlow.value.media?.asset)
        if (uiState.value == ready) loadResolvedSource() else uiState.value = ready
    }

    /** Clears the previous source before [asset]'s is resolved. */
    fun preparePlayback(asset: MediaAsset?, reportErrors: Boolean) {
        playerStateFlow.update { it.copy(sourceUrl = null, licenseUrl = null, reportErrors = reportErrors, isLoading = asset != null) }
        uiState.value = PlayerUiState.Loading
    }

    /** Resolves the source of the asset [assetId] when it is the one in the state. */
    suspend fun loadMedia(assetId: String) {
        val state = playerStateFlow.value
        if (state.media?.asset?.id == assetId) loadSource(state, forceReload = false)
    }

    /** The asset's own source: its URL, the stream type it plays as, and its partner DRM details. */
    fun resolveSource(asset: MediaAsset?): Triple<String?, String?, MpegStreamDetails?> {
        val url = (asset as? Movie)?.streamUrl?.takeIf { it.isNotEmpty() }
        return Triple(url, url?.let { SourceConfig.fromUrl(it).type.name }, asset?.mpegStreamingDetails)
    }

    fun readyState(asset: MediaAsset?): PlayerUiState = PlayerUiState.Ready(asset)

    private fun loadResolvedSource() {
        val state = playerStateFlow.value
        val url = state.sourceUrl?.takeIf { it.isNotEmpty() } ?: return
        viewModel.publishSource(url, state.licenseUrl)
    }
}
