package og

import android.content.Context
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.viewModelScope
import analytics2.AnalyticsProvider
import analytics2.CompositeEventDispatcher
import app.player.GeneralPlayerError
import app.ui.GoBackClickTracker
import app.player.MediaStream
import app.player.PlayerPresenter
import app.player.PlayerUiState
import app.player.playAsset
import app.player.PlayerErrorState
import app.player.PlayerOpenEvent
import app1001.common.domain.model.DownloadMedia
import app1001.common.domain.model.Episode
import app1001.common.domain.model.EpisodeMedia
import app1001.common.domain.model.LiveChannel
import app1001.common.domain.model.Media
import app1001.common.domain.model.TrailerMedia
import app1001.common.player.MediaPlayerEvent
import bookmarks.Bookmark
import bookmarks.BookmarksRepository
import app.ads.DefaultPlayerEngine
import app.config.AppConfig
import app.lottie.MultiDelegate
import app.lottie.TypeBuilderAdapter
import com.bitmovin.player.api.PlaybackConfig
import com.bitmovin.player.api.advertising.AdItem
import com.bitmovin.player.api.advertising.AdSource
import com.bitmovin.player.api.advertising.AdSourceType
import com.bitmovin.player.api.advertising.AdvertisingConfig
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.PlayerConfig
import com.bitmovin.player.api.drm.WidevineConfig
import com.bitmovin.player.api.event.SourceEvent
import com.bitmovin.player.api.source.Source
import com.bitmovin.player.api.source.SourceConfig
import com.bitmovin.player.api.source.SourceOptions
import domain.EpisodesRepository
import java.io.File
import java.util.Locale
import kotlinx.coroutines.Job
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableSharedFlow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asSharedFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.flow.update
import kotlinx.coroutines.launch
import localization.Localization
import player.PlayerDestroyEvent
import player.PlayerEndEvent
import player.PlayerLifecycleEvent
import player.PlayerPauseEvent
import player.PlayerStopEvent
import playerstate.PlaybackState
import playerstate.PlayerSeekbarState
import playerstate.PlayerState
import playerstate.ThemeState
import streamtype.LiveStreamType
import streamtype.StreamType
import streamtype.VodStreamType
import timber.log.Timber
import unnamed.PlaybackAnalyticsTracker

/**
 * The player screen's view model: owns the player, resolves the stream of the media the screen was
 * started for, and turns player events and screen events into [playerState] and
 * [playerSeekbarState]. Positions are saved as bookmarks while playing and when the screen goes.
 */
class PlayerViewModel(
    context: Context,
    savedStateHandle: SavedStateHandle,
    val episodesRepository: EpisodesRepository,
    sources: PlayerSources,
    private val bookmarksRepository: BookmarksRepository,
    val localizationState: StateFlow<Localization>,
) : ViewModel() {

    /**
     * The player; the screen's view shows it and the tracker listens to it. A title (not a trailer
     * or a download) is preceded by the ad server's pre-roll.
     */
    val eventEmitter: Player = Player.create(
        context,
        PlayerConfig(
            playbackConfig = PlaybackConfig(isAutoplayEnabled = true),
            advertisingConfig = savedStateHandle.get<Media>(KEY_ARG_MEDIA)
                ?.takeIf { it !is TrailerMedia && it !is DownloadMedia }
                ?.let { AdvertisingConfig(listOf(AdItem(arrayOf(AdSource(AdSourceType.Ima, sources.adTag(it.asset.id)))))) }
                ?: AdvertisingConfig(),
        ),
    )

    /** The video analytics (NPAW) of the player, set up anew for each title. */
    private val playbackAnalytics = PlaybackAnalyticsTracker(
        DefaultPlayerEngine(eventEmitter),
        sources.deviceInfo,
        TypeBuilderAdapter(MultiDelegate(sources.playbackPreferences, 0), 25),
        AppConfig,
    )

    private val authState = sources.authState

    /** The same player, under the names the screen helpers read it by. */
    val controller: Player get() = eventEmitter
    val player: Player get() = eventEmitter

    val playerState = MutableStateFlow(PlayerState(media = savedStateHandle.get<Media>(KEY_ARG_MEDIA)))
    val playerSeekbarState = MutableStateFlow(PlayerSeekbarState())

    /** Resolves the playing asset's stream and licence into [sourceState]. */
    val presenter = PlayerPresenter(this, sources.streamRepository, sources.licenseRepository, sources.sourceRepository)

    private val contentToken = sources.contentToken

    /** Why the error screen shows; null while there is no error. */
    val errorState = MutableStateFlow<PlayerErrorState?>(null)

    private val _sourceState = MutableStateFlow<Source?>(null)

    /** The source to load next; a new value each time a stream has been resolved. */
    val sourceState: StateFlow<Source?> = _sourceState.asStateFlow()

    /** Every saved bookmark; each new save is a new value, which the screen flushes. */
    val bookmarkState: StateFlow<Map<String, Bookmark>> get() = bookmarksRepository.bookmarks

    private val _uiEvents = MutableSharedFlow<MediaPlayerEvent>(extraBufferCapacity = 8)

    /** Events the view model raises itself (hiding the controls after a while). */
    val uiEvents: Flow<MediaPlayerEvent> = _uiEvents.asSharedFlow()

    /** The same events, under the name the session collector reads them by. */
    val flow: Flow<MediaPlayerEvent> get() = uiEvents

    /** The app's colours the screen was started with, for the player's theme. */
    val episodeState: StateFlow<ThemeState> =
        MutableStateFlow(ThemeState(savedStateHandle.get<HashMap<String, Long>>(KEY_ARG_THEME).orEmpty()))

    /** The episodes of the playing episode's season, once loaded. */
    private var seasonEpisodes: List<Episode> = emptyList()

    val playbackTracker = PlaybackTracker(this)

    private var resolveJob: Job? = null
    private var hideControlsJob: Job? = null

    /** Position (s) of the last saved bookmark, so saves while playing are spaced out. */
    private var lastSavedPosition = 0L

    /** Where (s) the next resolved source starts: a retry's position or the asset's bookmark. */
    private var startAt = 0L

    /** The player state under the name the screen helpers read it by. */
    fun contentFlag(): StateFlow<PlayerState> = playerState

    /** The player state under the name the player-event handlers read it by. */
    fun stateFlow(): StateFlow<PlayerState> = playerState

    /** Where playback stands, as the player-event handlers keep it. */
    val playbackState = MutableStateFlow(PlaybackState())

    /** A running progress publisher; cancelled and cleared when playback ends. */
    var progressJob: Job? = null

    /** Live or on demand, following the playing media. */
    val streamState: StateFlow<StreamType> = playerState
        .map { if (it.isLive) LiveStreamType else VodStreamType }
        .stateIn(viewModelScope, SharingStarted.Eagerly, VodStreamType)

    /** Starts the screen: fills the state from the media and resolves its stream. */
    fun initialize() {
        // The error screen shows while there is an error (the player's error handler sets it).
        errorState.onEach { error ->
            playerState.update { it.copy(showError = error != null, isLoading = it.isLoading && error == null) }
        }.launchIn(viewModelScope)
        eventEmitter.on(SourceEvent.Error::class) { event ->
            Timber.d("Source error %s: %s", event.code, event.message)
            showError(GeneralPlayerError)
        }
        val media = playerState.value.media
        if (media == null) {
            showError(GeneralPlayerError)
            return
        }
        startMedia(media)
    }

    /** Loads a resolved source into the player. */
    fun loadSource(source: Source) {
        eventEmitter.load(source)
    }

    /** The playing episode's season is known: remember it and find the episode after [episode]. */
    fun onEpisodesLoaded(episode: Episode, episodes: List<Episode>) {
        seasonEpisodes = episodes
        val next = nextEpisodeOf(episode, episodes)
        playerState.update { it.copy(nextEpisode = next, isLastEpisode = next == null) }
    }

    private fun nextEpisodeOf(episode: Episode, episodes: List<Episode>): Episode? {
        // Episode numbers order the season whichever way the list is sorted; without them the
        // list order counts, read backwards when the list is newest first.
        if (episode.episodeNumber > 0) {
            return episodes.filter { it.seasonId == episode.seasonId && it.episodeNumber > episode.episodeNumber }
                .minByOrNull { it.episodeNumber }
        }
        val ordered = if (episode.reverseOrder) episodes.reversed() else episodes
        val index = ordered.indexOfFirst { it.id == episode.id }
        return if (index >= 0) ordered.getOrNull(index + 1) else null
    }

    fun processEvent(event: MediaPlayerEvent) {
        val state = playerState.value
        when (event) {
            MediaPlayerEvent.Back -> if (state.showSettings) {
                processEvent(MediaPlayerEvent.DismissSettings)
            } else {
                (AnalyticsProvider.tracker() as CompositeEventDispatcher).track(GoBackClickTracker)
                saveBookmark()
                playerSeekbarState.update { it.copy(isFinished = true) }
            }
            MediaPlayerEvent.ToggleControls -> if (!state.isLocked) {
                playerState.update { it.copy(showControls = !it.showControls) }
                if (!state.showControls) scheduleHideControls()
            }
            MediaPlayerEvent.PlayPause -> if (eventEmitter.isPlaying) eventEmitter.pause() else eventEmitter.play()
            is MediaPlayerEvent.SeekTo -> eventEmitter.seek(event.positionMs / 1000.0)
            MediaPlayerEvent.Rewind -> eventEmitter.seek(eventEmitter.currentTime - SKIP_SECONDS)
            MediaPlayerEvent.Forward -> eventEmitter.seek(eventEmitter.currentTime + SKIP_SECONDS)
            MediaPlayerEvent.ToggleMute -> {
                if (eventEmitter.isMuted) eventEmitter.unmute() else eventEmitter.mute()
                playerState.update { it.copy(isMuted = eventEmitter.isMuted) }
            }
            MediaPlayerEvent.OpenSettings -> showSettings(true)
            MediaPlayerEvent.DismissSettings -> showSettings(false)
            is MediaPlayerEvent.SelectAudioTrack -> {
                val track = state.audioTracks.getOrNull(event.index) ?: return
                eventEmitter.setAudio(track.second)
                playerState.update { it.copy(selectedAudio = track.second) }
                showSettings(false)
            }
            is MediaPlayerEvent.SelectSubtitle -> {
                val id = if (event.index < 0) null else state.subtitleTracks.getOrNull(event.index)?.id ?: return
                eventEmitter.setSubtitle(id)
                playerState.update { it.copy(selectedSubtitle = id) }
                showSettings(false)
            }
            is MediaPlayerEvent.SelectQuality -> {
                if (event.index >= state.qualities.size) return
                // Automatic selection hands the choice back to the player's adaptive switching.
                val qualityId = state.qualities.getOrNull(event.index)?.id ?: "auto"
                eventEmitter.setVideoQuality(qualityId)
                playerState.update { it.copy(qualitySelection = it.qualitySelection.copy(index = event.index.coerceAtLeast(-1), showDialog = false)) }
            }
            MediaPlayerEvent.NextEpisode -> state.nextEpisode?.let { playEpisode(it) }
            is MediaPlayerEvent.AutoPlayChanged -> playerState.update { it.copy(isAutoPlayEnabled = event.enabled) }
            MediaPlayerEvent.Retry -> {
                errorState.value = null
                playerState.update { it.copy(showError = false) }
                state.media?.let { startMedia(it, resume = true) }
            }
            MediaPlayerEvent.Close -> saveBookmark()
            is MediaPlayerEvent.CastStateChanged -> {
                // The receiver plays instead of the device, so local playback stops while casting.
                if (event.isCasting) eventEmitter.pause()
                playerState.update { it.copy(isCasting = event.isCasting) }
            }
        }
    }

    /** Whether a cast receiver is there, and the one media plays on. */
    fun onCastDevices(available: Boolean, deviceName: String?) =
        playerState.update { it.copy(isCastAvailable = available, castDeviceName = deviceName) }

    /** Events other screen parts send; a tap on the surface opens the controls. */
    fun onEvent(event: Any) {
        when (event) {
            is PlayerOpenEvent -> processEvent(MediaPlayerEvent.ToggleControls)
            is MediaPlayerEvent -> processEvent(event)
        }
    }

    /** The screen's lifecycle: every step that may leave the screen saves the position. */
    fun dispatch(event: PlayerLifecycleEvent) {
        when (event) {
            PlayerPauseEvent, PlayerStopEvent, PlayerDestroyEvent -> saveBookmark()
            PlayerEndEvent -> {
                hideControlsJob?.cancel()
                resolveJob?.cancel()
            }
        }
    }

    private fun showSettings(show: Boolean) =
        playerState.update { it.copy(qualitySelection = it.qualitySelection.copy(showDialog = show)) }

    /** Hides the controls after a while unless the user paused, opened the settings or hid them. */
    internal fun scheduleHideControls() {
        hideControlsJob?.cancel()
        hideControlsJob = viewModelScope.launch {
            delay(HIDE_CONTROLS_MS)
            val state = playerState.value
            if (state.showControls && state.isPlaying && !state.showSettings) _uiEvents.emit(MediaPlayerEvent.ToggleControls)
        }
    }

    private fun playEpisode(episode: Episode) {
        saveBookmark()
        startMedia(EpisodeMedia(episode))
        val episodes = seasonEpisodes
        if (episodes.isNotEmpty()) onEpisodesLoaded(episode, episodes)
    }

    /**
     * Shows [media] in the state and has the presenter resolve its stream: trailers and downloads
     * play from what they carry, an asset with its own URL (a partner's) through its licence,
     * any other through the gateway's streams. A bookmark of the asset (or, on [resume], the
     * current position) is where playback starts.
     */
    private fun startMedia(media: Media, resume: Boolean = false) {
        val asset = media.asset
        val resumeAt = if (resume) (eventEmitter.currentTime).toLong() else 0L
        val bookmark = if (tracksProgress(media)) bookmarksRepository.position(asset.id) ?: 0L else 0L
        startAt = maxOf(resumeAt, bookmark)
        playerState.update {
            it.copy(
                media = media,
                contentId = "",
                streamToken = null,
                title = (asset as? Episode)?.title ?: asset.displayTitle,
                subtitle = (asset as? Episode)?.let { episode -> "S${episode.seasonNumber} E${episode.episodeNumber}" },
                thumbnailUrl = asset.images.firstOrNull()?.url?.takeIf { url -> url.isNotEmpty() },
                language = Locale.getDefault().language,
                startTime = System.currentTimeMillis(),
                isLive = asset is LiveChannel,
                useStream = presenter.resolveSource(asset).first == null,
                isLoading = true,
                isPlaying = false,
                nextEpisode = null,
                isLastEpisode = false,
            )
        }
        playerSeekbarState.value = PlayerSeekbarState()
        lastSavedPosition = 0L
        // A new value, so a ready state equal to the last one still loads again.
        presenter.uiState.value = PlayerUiState.Loading
        resolveJob?.cancel()
        resolveJob = viewModelScope.launch {
            when (media) {
                is TrailerMedia -> presenter.playStream(MediaStream(listOf(media.trailerUrl)), media.trailerUrl)
                is DownloadMedia -> File(media.localPath).toURI().toString().let { presenter.playStream(MediaStream(listOf(it)), it) }
                else -> {
                    launch { contentToken(asset.id).onSuccess { token -> playerState.update { it.copy(streamToken = token) } } }
                    launch { playbackAnalytics.trackNewPlayback(asset, authState.value) }
                    presenter.playAsset(asset)
                }
            }
        }
    }

    /** The presenter resolved [url] (and [licenseUrl]): the source to load, from [startAt]. */
    internal fun publishSource(url: String, licenseUrl: String?) {
        val state = playerState.value
        val config = SourceConfig.fromUrl(url).apply {
            title = state.title
            posterSource = state.thumbnailUrl
            drmConfig = licenseUrl?.takeIf { it.isNotEmpty() }?.let { WidevineConfig(it) }
            options = SourceOptions(startOffset = startAt.takeIf { it > 0 }?.toDouble())
        }
        playerState.update { it.copy(contentId = url) }
        _sourceState.value = Source.create(config)
    }

    internal fun showError(error: PlayerErrorState) {
        errorState.value = error
        playerState.update { it.copy(showError = true, isLoading = false, isPlaying = false) }
    }

    /** Trailers and live content keep no position. */
    private fun tracksProgress(media: Media?): Boolean =
        media != null && media !is TrailerMedia && !media.asset.isExcludedFromProgress()

    /** Saves the current position of the playing asset as a local bookmark. */
    internal fun saveBookmark() {
        val media = playerState.value.media
        if (!tracksProgress(media) || eventEmitter.source == null || playerState.value.isAdBreak) return
        val position = eventEmitter.currentTime.toLong()
        val duration = eventEmitter.duration.takeIf { it.isFinite() }?.toLong() ?: 0L
        lastSavedPosition = position
        bookmarksRepository.saveLocal(Bookmark(media!!.asset.id, position, duration, System.currentTimeMillis()))
    }

    /** Called as playback time passes; saves a bookmark every [BOOKMARK_INTERVAL_S] seconds. */
    internal fun onPositionChanged(positionSeconds: Long) {
        // While an ad plays the time is the ad's.
        if (playerState.value.isAdBreak) return
        if (kotlin.math.abs(positionSeconds - lastSavedPosition) >= BOOKMARK_INTERVAL_S) saveBookmark()
        // The last seconds of an episode count down to the next one, which autoplay starts at the end.
        playerState.update { state ->
            val left = ((state.duration / 1000) - positionSeconds).toInt()
            val counting = state.nextEpisode != null && state.isAutoPlayEnabled && state.duration > 0 && left <= NEXT_EPISODE_COUNTDOWN_S
            state.copy(isCreditsPlaying = counting, nextEpisodeCountdown = if (counting) left.coerceAtLeast(0) else 0)
        }
    }

    /** The content played to its end: the next episode follows if autoplay allows, else the screen closes. */
    internal fun onPlaybackFinished() {
        saveBookmark()
        val state = playerState.value
        val next = state.nextEpisode
        if (next != null && state.isAutoPlayEnabled && !state.isCasting) {
            playEpisode(next)
        } else {
            playerSeekbarState.update { it.copy(isFinished = true) }
        }
    }

    override fun onCleared() {
        eventEmitter.destroy()
    }

    companion object {
        /** Intent extra: the [Media] to play. */
        const val KEY_ARG_MEDIA = "KEY_ARG_MEDIA"

        /** Intent extra: the app's colours, a HashMap of colour name to ARGB. */
        const val KEY_ARG_THEME = "KEY_ARG_THEME"

        private const val SKIP_SECONDS = 10.0
        private const val HIDE_CONTROLS_MS = 5_000L
        private const val BOOKMARK_INTERVAL_S = 10L
        private const val NEXT_EPISODE_COUNTDOWN_S = 10
    }
}
