/*
 * Hosts a full-screen Bitmovin video player. onCreate builds the PlayerView and a Compose control
 * view, wires the view model's event emitter to its handlers and playback tracker, and starts
 * coroutines for bookmark syncing and cast state. The view model holds the playback state: the
 * composables here read its player, seekbar and error flows through derived states and send user
 * actions back through processEvent. Activity lifecycle callbacks are forwarded to the player and
 * its web controller, and onDestroy sends end-of-playback analytics, flushes bookmarks and tears
 * the player view down before calling super. While the activity is alive, the window stays awake,
 * is locked to landscape and is drawn edge to edge with the system bars hidden.
 */
package mobile.feature.player.brightcove

import analytics.AnalyticsHolder
import android.content.Context
import android.content.pm.ActivityInfo
import android.content.res.Configuration
import android.media.AudioManager
import android.os.Bundle
import android.view.MotionEvent
import android.view.View
import android.view.WindowManager
import androidx.activity.compose.BackHandler
import androidx.activity.compose.setContent
import androidx.activity.viewModels
import androidx.appcompat.app.AppCompatActivity
import androidx.compose.animation.core.animateDpAsState
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material3.CircularProgressIndicator
import androidx.compose.material3.Surface
import androidx.compose.material3.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.derivedStateOf
import androidx.compose.runtime.mutableIntStateOf
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.graphics.Shadow
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.ComposeView
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.sp
import androidx.compose.ui.viewinterop.AndroidView
import androidx.core.view.WindowCompat
import androidx.core.view.WindowInsetsCompat
import androidx.core.view.WindowInsetsControllerCompat
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.lifecycleScope
import androidx.lifecycle.viewModelScope
import app.inject.BaseApplication
import app.inject.ComponentViewModelFactory
import app1001.common.domain.model.Episode
import app1001.common.domain.model.EpisodeMedia
import app1001.common.domain.model.TrailerMedia
import app1001.common.player.MediaPlayerEvent
import bookmarks.SyncBookmarksUseCase
import cast.CastDelegate
import com.bitmovin.player.PlayerView
import com.bitmovin.player.api.Player
import com.bitmovin.player.api.event.PlayerEvent
import com.bitmovin.player.api.ui.PlayerViewConfig
import controls.MediaControllerHolder
import dagger.hilt.android.AndroidEntryPoint
import errors.ErrorScreen
import events.PlaybackEventData
import javax.inject.Inject
import kotlinx.coroutines.cancel
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.launchIn
import kotlinx.coroutines.flow.onEach
import kotlinx.coroutines.launch
import app.dispatch3.FunctionDispatch
import app.player.PlayerPresenterRef
import og.CastLifecycleStarter
import og.ContentTokenCollector
import og.LifecycleStartCoroutine
import og.PlayerComposeContent
import og.PlayerSessionCollector
import og.PlayerViewModel
import player.PlayerDestroyEvent
import player.PlayerEndEvent
import player.PlayerPauseEvent
import player.PlayerStopEvent
import player.PlayerViewState
import app.player.ui.AdsMuteControls
import resources.StringResourceProvider
import settings.PlayerSettingsSheet

@AndroidEntryPoint
class BitmovinPlayerActivity : AppCompatActivity() {
    
    // ================================ ViewModel ================================ //
    
    private val viewModel: PlayerViewModel by viewModels()
    /**
     * Exposes the same lazily created view model to callers outside the class; the first read
     * creates it through defaultViewModelProviderFactory below.
     */
    val playerViewModel: PlayerViewModel get() = viewModel

    /** The view model is made by the app's DI graph, as the Hilt base of an entry point does. */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ComponentViewModelFactory((application as BaseApplication).appComponent, super.defaultViewModelProviderFactory)
    
    // ================================ Configuration ================================ //
    
    private val config = PlayerViewConfig()
    
    // ================================ UI Views ================================ //
    
    lateinit var playerMediaControlView: ComposeView
    /**
     * Created in onCreate. The lifecycle callbacks, onConfigurationChanged and onDestroy read it
     * without a check, so they depend on onCreate having run first.
     */
    lateinit var playerView: PlayerView
    
    // ================================ State Management ================================ //
    
    private lateinit var mediaController: MediaControllerHolder
    
    // ================================ Services ================================ //
    
    lateinit var castDelegate: CastDelegate
    
    // Use Cases
    @Inject
    lateinit var syncLocalBookmarksWithRemoteUseCase: SyncBookmarksUseCase
    lateinit var getStarzplayContentToken: GetStarzplayContentTokenUseCase
    lateinit var stringResourceProvider: StringResourceProvider
    lateinit var drmConfiguration: DrmConfiguration

    // ================================ Constants ================================ //
    companion object {
        /**
         * Added to the window in onCreate and cleared in onDestroy, so the screen stays on while
         * the activity is alive.
         */
        private const val REQUEST_FLAGS = WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
    }


    // ================================ Lifecycle ================================ //
    
    override fun onCreate(savedInstanceState: Bundle?) {
        // Fields are injected before super.onCreate, so they are set before anything later in this
        // method reads them.
        PlayerScreenComponent.from(this).inject(this)
        super.onCreate(savedInstanceState)
        
        window.addFlags(REQUEST_FLAGS)
        
        // Initialize UI
        playerMediaControlView = ComposeView(this)

        // The view is built around the view model's event emitter, the same object that
        // PlayerLayout later binds into the view as its player.
        playerView = PlayerView(this, viewModel.eventEmitter, config).apply {
            keepScreenOn = true
        }

        // Initialize services
        castDelegate = CastDelegate(this, "player", CastEventBridge(AnalyticsHolder.get()) { viewModel.playerState.value })
        
        // Setup observers
        with(viewModel) {
            // Every listener is registered before initialize() and before the source flow is
            // collected, so all of them are in place when the first source loads. PlaybackFinished
            // gets two listeners, the view model's handler and the tracker. Ready gets the tracker
            // through on and a handler through next.
            val tracker = playbackTracker
            eventEmitter.on(PlayerEvent.PlaybackFinished::class, handler("onPlaybackFinished", 25))
            eventEmitter.on(PlayerEvent.PlaybackFinished::class, tracker::onPlaybackFinished)
            eventEmitter.on(PlayerEvent.Playing::class, tracker::onPlaying)
            eventEmitter.on(PlayerEvent.TimeChanged::class, tracker::onTimeProgress)
            eventEmitter.on(PlayerEvent.Ready::class, tracker::onReady)
            eventEmitter.next(PlayerEvent.Ready::class, handler("onReadyOnce", 24))
            eventEmitter.on(PlayerEvent.StallStarted::class, tracker::onStallStarted)
            eventEmitter.on(PlayerEvent.StallEnded::class, tracker::onStallEnded)
            eventEmitter.on(PlayerEvent.Play::class, tracker::onPlay)
            eventEmitter.on(PlayerEvent.Seek::class, tracker::onSeek)
            eventEmitter.on(PlayerEvent.Seeked::class, tracker::onSeeked)
            eventEmitter.on(PlayerEvent.Paused::class, tracker::onPaused)
            eventEmitter.on(PlayerEvent.Warning::class, handler("onWarning", 26))
            eventEmitter.on(PlayerEvent.Error::class, handler("onError", 27))
            eventEmitter.on(PlayerEvent.AdStarted::class, handler("onAdStarted", 28))
            eventEmitter.on(PlayerEvent.AdFinished::class, handler("onAdFinished", 29))
            eventEmitter.on(PlayerEvent.AdBreakFinished::class, handler("onAdBreakFinished", 29))
            initialize()
            // Null sources are skipped, and a source equal to the previous one is not loaded
            // again. The collection runs in viewModelScope, not in the activity's lifecycleScope.
            sourceState
                .filterNotNull()
                .distinctUntilChanged()
                .onEach { loadSource(it) }
                .launchIn(viewModelScope)
            // Load the other episodes of the season when an episode is playing
            if (playerState.value.media is EpisodeMedia) {
                // This is a safe cast: EpisodeMedia whose asset is not an Episode skips the
                // episode load.
                val episode = playerState.value.media?.asset as? Episode
                if (episode != null) {
                    // A missing asset counts as not reversed.
                    val reverse = playerState.value.media?.asset?.reverseOrder == true
                    // The empty catch drops any upstream error, so a failed load never calls
                    // onEpisodesLoaded and playback is unaffected.
                    episodesRepository.getEpisodes(0, episode.showId, episode.seasonId, reverse)
                        .catch { }
                        .onEach { episodes -> onEpisodesLoaded(episode, episodes) }
                        .launchIn(viewModelScope)
                }
            }
        }
        
        // Initialize MediaControllerHolder
        mediaController = MediaControllerHolder(
            playerMediaControlView,
            viewModel.playerState,
            viewModel.playerSeekbarState,
            viewModel::processEvent,
            viewModel.localizationState,
            castDelegate,
        )
        
        // Called here and again in onResume, so the bars are hidden and the orientation locked
        // every time the activity comes back to the foreground.
        applySystemBarsConfig()

        (mediaController.mediaControls as ComposeView).setContent {
            // The cast assumes mediaControls is the ComposeView passed in above; any other view
            // type would throw ClassCastException.
            mediaController.Content()
        }
        
        // Start coroutines
        lifecycleScope.launch { syncBookmarks() }
        // Each of these coroutines runs in lifecycleScope and is cancelled when the activity is
        // destroyed.
        lifecycleScope.launch { observeCast() }
        lifecycleScope.launch {
            // combine emits a new pair whenever either flow emits, once both have emitted at least
            // once, so the view model always receives availability and device name together.
            combine(castDelegate.castAvailability, castDelegate.castStatus) { available, status -> available to status.deviceName }
                .collect { (available, deviceName) -> viewModel.onCastDevices(available, deviceName) }
        }
        lifecycleScope.launch { LifecycleStartCoroutine(this@BitmovinPlayerActivity) }
        lifecycleScope.launch { CastLifecycleStarter(this@BitmovinPlayerActivity) }
        
        // Set Compose UI
        setContent {
            PlayerComposeContent(1, this)
        }
    }
    
    /**
     * Android calls this only for configuration changes the activity declares it handles itself.
     * In that case the activity is not recreated, so playerView and its player survive the
     * rotation.
     */
    override fun onConfigurationChanged(newConfig: Configuration) {
        super.onConfigurationChanged(newConfig)
        val actionBar = supportActionBar
        // Orientations other than portrait and landscape leave the action bar as it is.
        when (newConfig.orientation) {
            Configuration.ORIENTATION_PORTRAIT -> {
                // Requires the player view to be initialized
                playerView
                actionBar?.show()
            }
            Configuration.ORIENTATION_LANDSCAPE -> {
                // Requires the player view to be initialized
                playerView
                actionBar?.hide()
            }
        }
    }
    
    /**
     * The steps run in this order: the view model hears the destroy event first, then bookmarks
     * are flushed, analytics are sent from state read before PlayerEndEvent is dispatched, and the
     * player view is torn down before super.onDestroy.
     */
    override fun onDestroy() {
        // Notify the player before disposal
        viewModel.dispatch(PlayerDestroyEvent)

        // Flush any pending local bookmarks if authenticated
        val repository = syncLocalBookmarksWithRemoteUseCase.repository
        if (repository.session.isLoggedIn) {
            repository.flushLocalBookmarks()
        }

        // Both values are snapshots read once; nothing later in this method reads them again.
        val state = viewModel.playerState.value
        val progress = viewModel.playerSeekbarState.value
        val media = state.media
        // Trailers, and a screen with no media, send no analytics.
        if (media != null && media !is TrailerMedia) {
            val asset = media.asset
            // Wall-clock milliseconds since state.startTime.
            val elapsed = System.currentTimeMillis() - state.startTime
            // This is the share of the title played (0 while the duration is unknown), and 0.9 or
            // more counts as completed.
            val progressPct = progress.seekBarFraction
            // Integer division truncates: 2,459,000 ms gives 40 minutes, and 2,399,999 ms gives
            // 39.
            val stopDurationMins = elapsed / 60000L
            // Every threshold reached sends its own heartbeat. For example, 50 minutes sends two
            // events stamped "15" and "40", 20 minutes sends one stamped "15", and under 15
            // minutes sends none.
            for (stopMins in listOf(15, 40)) {
                if (stopDurationMins >= stopMins) AnalyticsHolder.get().track(PlaybackEventData(
                    eventName = "playback_heartbeat",
                    fullContext = state.title,
                    asset = asset,
                    customEventProperties = mapOf("heartbeat_stamp" to stopMins.toString()),
                ))
            }
            // The comparison is inclusive: a fraction of exactly 0.9 already counts as completed.
            if (progressPct >= 0.9f) AnalyticsHolder.get().track(PlaybackEventData(
                eventName = "playback_title_completed",
                fullContext = state.title,
                asset = asset,
                customEventProperties = emptyMap(),
            ))
        }
        // Sent after the analytics above, which used values read before this event.
        viewModel.dispatch(PlayerEndEvent)

        // Each player view resource is released and then its reference is nulled, so the view
        // keeps no reference to a released object.
        playerView.posterImageLoader?.release()
        playerView.posterImageLoader = null

        playerView.adViewGroup.removeAllViews()

        // destroy is called before the reference is cleared; clearing it first would leave the
        // player never destroyed.
        playerView.player?.destroy()
        playerView.player = null

        playerView.posterImageController.dispose()
        playerView.webController?.onDestroy()
        playerView.webController = null

        // Cancel the ViewGroup-internal scope here
        playerView.scope.cancel()

        // Allow the screen to turn off again
        window.clearFlags(REQUEST_FLAGS)

        // super.onDestroy runs last, after all the teardown above has used the activity's view
        // model and views.
        super.onDestroy()
    }

    /**
     * super runs first. Then the pause reaches the view model, the player and the web controller
     * in that order, and a null player or controller is skipped.
     */
    override fun onPause() {
        super.onPause()
        
        viewModel.dispatch(PlayerPauseEvent)
        playerView.player?.onPause()
        playerView.webController?.onPause()
    }
    
    /**
     * Resume also reapplies the system bar setup, so the bars are hidden again each time the
     * activity returns.
     */
    override fun onResume() {
        super.onResume()
        applySystemBarsConfig()

        playerView.player?.onResume()
        playerView.webController?.onResume()
    }
    
    /**
     * Start and stop are forwarded to the player and the web controller; only stop also notifies
     * the view model.
     */
    override fun onStart() {
        super.onStart()

        playerView.player?.onStart()
        playerView.webController?.onStart()
    }
    
    override fun onStop() {
        super.onStop()
        
        viewModel.dispatch(PlayerStopEvent)
        
        playerView.player?.onStop()
        playerView.webController?.onStop()
    }

    /** The view model's player-event handler [kind] (a bound FunctionDispatch reference) as a listener. */
    private fun PlayerViewModel.handler(name: String, kind: Int): (Any) -> Unit {
        // Each call builds one dispatcher, bound to this view model through PlayerPresenterRef,
        // for the handler given by name and kind. The returned listener passes every event to it
        // unchanged.
        val dispatch = FunctionDispatch(1, PlayerPresenterRef(this), PlayerPresenterRef::class.java, name, "$name(Ljava/lang/Object;)V", 0, kind)
        return { event -> dispatch(event) }
    }

    // ================================ Bookmark Sync ================================ //
    private suspend fun syncBookmarks() {
        // Each bookmarkState emission flushes local bookmarks if the session is logged in; the
        // emitted value itself is ignored. The collection lasts until lifecycleScope is cancelled,
        // unless the flow completes earlier.
        viewModel.bookmarkState.collect {
            val repository = syncLocalBookmarksWithRemoteUseCase.repository
            if (repository.session.isLoggedIn) {
                repository.flushLocalBookmarks()
            }
        }
    }

    // ================================ Cast ================================ //
    private suspend fun observeCast() {
        // Every casting change is forwarded as a CastStateChanged event, so the view model's state
        // follows the cast session.
        castDelegate.isCasting.collect { casting ->
            viewModel.processEvent(MediaPlayerEvent.CastStateChanged(casting))
        }
    }
    
    // ================================ UI Setup ================================ //

    private fun applySystemBarsConfig() {
        // With decor fitting turned off, the content draws behind the system bars, edge to edge.
        WindowCompat.setDecorFitsSystemWindows(window, false)

        // Hide the system bars; they reappear temporarily on swipe
        val adapter = WindowInsetsControllerCompat(window, window.decorView)
        adapter.hide(WindowInsetsCompat.Type.systemBars())
        adapter.systemBarsBehavior = WindowInsetsControllerCompat.BEHAVIOR_SHOW_TRANSIENT_BARS_BY_SWIPE

        // Both bars are set to black, so bars swiped into view appear black over the video.
        window.statusBarColor = android.graphics.Color.BLACK
        window.navigationBarColor = android.graphics.Color.BLACK

        // USER_LANDSCAPE allows both landscape directions, following the user's rotation setting.
        requestedOrientation = ActivityInfo.SCREEN_ORIENTATION_USER_LANDSCAPE
    }

    /**
     * onTouchEvent only receives events that no view in the window consumed, so views still get
     * their own touches.
     */
    override fun onTouchEvent(event: MotionEvent): Boolean {
        // Consume all touch events
        return true
    }
    
    // ================================ Compose UI ================================ //
    
    @Composable
    fun PlayerContent(activity: BitmovinPlayerActivity = this) {
        // collectAsState subscribes while this composable is in the composition. Each derived
        // state below reads one field, so its readers recompose only when that field changes.
        val playerState = activity.viewModel.playerState.collectAsState()
        val errorState = activity.viewModel.errorState.collectAsState()
        val seekbarState = activity.viewModel.playerSeekbarState.collectAsState()
        val processEvent: (MediaPlayerEvent) -> Unit = activity.viewModel::processEvent
        val audioManager = activity.getSystemService(Context.AUDIO_SERVICE) as AudioManager

        // Starts at the current music volume and is overwritten when the stream is first silenced.
        val savedVolume = remember { mutableIntStateOf(audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)) }
        // True while this composable has silenced the stream and savedVolume holds the level to
        // restore.
        val volumeSaved = remember { mutableStateOf(false) }
        val controlsVisible = remember { derivedStateOf { playerState.value.controlsVisible } }
        val isCasting = remember { derivedStateOf { playerState.value.isCasting } }
        val isMuted = remember { derivedStateOf { playerState.value.isMuted } }
        val isLoading = remember { derivedStateOf { playerState.value.isLoading } }
        val title = remember { derivedStateOf { playerState.value.title } }
        // Animates the title's bottom padding between 0 and 80 dp, lifting the title while the
        // controls are shown.
        val titleOffset = animateDpAsState(if (controlsVisible.value) 80.dp else 0.dp)

        // These providers hand AndroidView the activity's single, long-lived views instead of
        // views created in Compose.
        val playerViewProvider = remember { { activity.playerView } }
        val playerProvider = remember { { activity.viewModel.eventEmitter } }
        val mediaControlViewProvider = remember { { activity.playerMediaControlView } }
        val isFinished = remember { derivedStateOf { seekbarState.value.isFinished } }

        // Back presses go to the view model as a Back event instead of finishing the activity
        // directly.
        val onBack = remember(processEvent) { { processEvent(MediaPlayerEvent.Back) } }
        BackHandler(onBack = onBack)

        // Reruns whenever the finished flag changes, and finishes the activity once the flag is
        // true.
        LaunchedEffect(isFinished.value) {
            if (isFinished.value) activity.finish()
        }

        // Silence the media stream while muted or casting, restore it otherwise
        LaunchedEffect(isMuted.value, isCasting.value) {
            // Example: at volume 7, muting saves 7 and sets 0. If casting starts while still
            // muted, 7 is kept, because volumeSaved stops the 0 from being saved. When neither
            // condition holds, 7 is restored.
            if (isMuted.value || isCasting.value) {
                // The current level is captured when the stream is first silenced, so the unmuted
                // branch can restore it. Flag 0 shows no volume panel and plays no sound.
                if (!volumeSaved.value) savedVolume.intValue = audioManager.getStreamVolume(AudioManager.STREAM_MUSIC)
                volumeSaved.value = true
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, 0, 0)
            } else {
                audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume.intValue, 0)
                volumeSaved.value = false
            }
        }
        DisposableEffect(Unit) {
            onDispose {
                // If the composable leaves while the stream is silenced, the saved level is put
                // back so the device is not left at zero.
                if (volumeSaved.value) audioManager.setStreamVolume(AudioManager.STREAM_MUSIC, savedVolume.intValue, 0)
            }
        }

        // Keyed on the uiEvents object, so the collector restarts only if the view model hands out
        // a different one.
        LaunchedEffect(activity.viewModel.uiEvents) {
            PlayerSessionCollector(activity) { processEvent(it as MediaPlayerEvent) }
        }

        Surface(
            modifier = Modifier.fillMaxSize().pointerInput(Unit) {
                ContentTokenCollector(activity, this)
            },
        ) {
            Box(
                modifier = Modifier.fillMaxSize(),
                contentAlignment = Alignment.Center,
            ) {
                // Box children are drawn in order, so the controls, spinner, ad controls and title
                // sit above the player view.
                PlayerLayout(
                    playerViewProvider = playerViewProvider,
                    playerProvider = playerProvider,
                    modifier = Modifier.fillMaxSize(),
                )
                // While hidden, the controls view leaves the composition; when shown, it is added
                // again through the same provider.
                if (controlsVisible.value) {
                    MediaControls(mediaControlViewProvider, Modifier.fillMaxSize())
                }
                // The spinner is centred by the Box's contentAlignment.
                if (isLoading.value) CircularProgressIndicator()
                // The ad overlay reads the ad state the player's ad events write.
                val playerViewState = remember { mutableStateOf(PlayerViewState()) }
                // Mirrors each playerState value into a PlayerViewState for the ad controls; the
                // effect starts once for this composition.
                LaunchedEffect(Unit) { activity.viewModel.playerState.collect { playerViewState.value = PlayerViewState.of(it) } }
                // The ad controls' toggle sends ToggleMute to the view model.
                AdsMuteControls(Modifier, playerViewState) { processEvent(MediaPlayerEvent.ToggleMute) }
                TitleText(
                    text = title.value,
                    modifier = Modifier.align(Alignment.BottomCenter).padding(bottom = titleOffset.value),
                )
            }
        }

        // Each settings field is derived separately. The callbacks are remembered, so the sheet
        // receives the same lambdas on every recomposition.
        val showSettings = remember { derivedStateOf { playerState.value.showSettings } }
        val selectedAudioTrack = remember { derivedStateOf { playerState.value.selectedAudioTrack } }
        val selectedSubtitle = remember { derivedStateOf { playerState.value.selectedSubtitle } }
        val selectedQuality = remember { derivedStateOf { playerState.value.selectedQuality } }
        val audioTracks = remember { derivedStateOf { playerState.value.audioTracks } }
        val subtitles = remember { derivedStateOf { playerState.value.subtitles } }
        val qualities = remember { derivedStateOf { playerState.value.qualities } }
        val onDismissSettings = remember { { processEvent(MediaPlayerEvent.DismissSettings) } }
        val onAudioTrackSelected = remember { { index: Int -> processEvent(MediaPlayerEvent.SelectAudioTrack(index)) } }
        val onSubtitleSelected = remember { { index: Int -> processEvent(MediaPlayerEvent.SelectSubtitle(index)) } }
        val onQualitySelected = remember { { index: Int -> processEvent(MediaPlayerEvent.SelectQuality(index)) } }
        PlayerSettingsSheet(
            showSettings.value,
            selectedAudioTrack.value,
            selectedSubtitle.value,
            selectedQuality.value,
            audioTracks.value,
            subtitles.value,
            qualities.value,
            onDismissSettings,
            onSubtitleSelected,
            onAudioTrackSelected,
            onQualitySelected,
        )

        val showError = remember { derivedStateOf { playerState.value.showError } }
        val onRetry = remember { { processEvent(MediaPlayerEvent.Retry) } }
        // Close is dispatched before finish, so the view model handles it while the activity is
        // still alive.
        val onClose = remember {
            {
                processEvent(MediaPlayerEvent.Close)
                activity.finish()
            }
        }
        // The error screen is always composed here, with showError and the current error state
        // passed to it.
        ErrorScreen(showError.value, errorState.value, onRetry, onClose)
    }

    // Hosts the player view
    @Composable
    fun PlayerLayout(
        playerViewProvider: () -> PlayerView,
        playerProvider: () -> Player,
        modifier: Modifier = Modifier,
    ){
        // The factory runs once, when the view first enters the composition, and binds the emitter
        // as the view's player; later recompositions only reapply the modifier.
        AndroidView(
            factory = { playerViewProvider().apply { bind(playerProvider()) } },
            modifier = modifier,
        )
    }

    @Composable
    fun MediaControls(
        mediaControlViewProvider: () -> View,
        modifier: Modifier = Modifier,
    ) {
        // Wraps the existing control view; the factory never creates a new one.
        AndroidView(factory = { mediaControlViewProvider() }, modifier = modifier)
    }

    @Composable
    fun TitleText(text: String?, modifier: Modifier = Modifier) {
        // Only render when a non-empty title is provided
        if (!text.isNullOrBlank()) {
            // The 48 dp bottom padding adds to the animated padding that the caller applies.
            Box(
                modifier = modifier.fillMaxWidth().padding(bottom = 48.dp),
                contentAlignment = Alignment.BottomCenter,
            ) {
                // A half-transparent black rounded background and a black shadow keep the white
                // text readable over video.
                Text(
                    text = text,
                    modifier = Modifier
                        .background(Color.Black.copy(alpha = 0.5f), RoundedCornerShape(4.dp))
                        .padding(horizontal = 12.dp, vertical = 6.dp),
                    style = TextStyle(
                        color = Color.White,
                        fontSize = 18.sp,
                        shadow = Shadow(color = Color.Black),
                        textAlign = TextAlign.Center,
                    ),
                )
            }
        }
    }

}
