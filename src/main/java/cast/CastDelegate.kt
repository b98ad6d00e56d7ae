/*
 * Tracks the cast session and receiver availability for one activity, and loads media onto the
 * connected receiver. When a CastContext can be had, a SessionManagerListener and a
 * CastStateListener feed two MutableStateFlows, status and available. These listeners are tied to
 * the activity's lifecycle. Without a context, both flows are fed by collecting
 * CastContextStandIn's session and devices in lifecycleScope. Each framework session is wrapped in
 * FrameworkReceiver, which turns the remote media client's callbacks into a suspend result and a
 * progress flow. startCast reads status at the moment of the call and reports to the
 * CastEventBridge only after a successful load.
 */
package cast

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.lifecycleScope
import castreceiver.CastContextStandIn
import castsession.CastConnectionState
import castsession.CastReceiver
import castsession.CastResult
import castsession.CastSessionInfo
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.CastState
import com.google.android.gms.cast.framework.CastStateListener
import com.google.android.gms.cast.framework.SessionManagerListener
import com.google.android.gms.cast.framework.media.RemoteMediaClient
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.launch
import kotlinx.coroutines.suspendCancellableCoroutine
import mobile.feature.player.brightcove.CastEventBridge
import timber.log.Timber

/**
 * A screen's link to the Cast framework: follows the cast session while the screen lives, and
 * loads media on the receiver. Without Google Play services (no cast context) it follows the
 * stand-in cast context's receivers and session.
 */
class CastDelegate(
    private val activity: ComponentActivity,
    /** The screen's name in the cast analytics. */
    val screenName: String,
    private val eventBridge: CastEventBridge,
) {
    /**
     * Any exception from getSharedInstance becomes a null context, and a null context selects the
     * CastContextStandIn path in init.
     */
    private val castContext: CastContext? =
        try {
            CastContext.getSharedInstance(activity)
        } catch (e: Exception) {
            Timber.d(e, "Cast is not available")
            null
        }

    /**
     * The flow is seeded from a session that already exists when the delegate is built, so
     * castStatus is right before any listener fires.
     */
    private val status = MutableStateFlow(castContext?.currentSessionInfo() ?: CastSessionInfo.DISCONNECTED)

    /** The session's state, from the moment the screen is created. */
    val castStatus: StateFlow<CastSessionInfo> = status.asStateFlow()

    /** Whether media plays on a receiver now. */
    val isCasting: Flow<Boolean> =
        status.map { it.connectionState == CastConnectionState.CONNECTED }.distinctUntilChanged()

    /**
     * Starts false until init sets it from castState or from the CastContextStandIn devices.
     */
    private val available = MutableStateFlow(false)

    /** Whether any receiver can be cast to, as it changes. */
    val castAvailability: StateFlow<Boolean> = available.asStateFlow()

    /** Whether any receiver can be cast to. */
    val isCastAvailable: Boolean get() = available.value

    /**
     * Maps each framework callback to one of three states. Starting, resuming and suspended count
     * as CONNECTING; started and resumed count as CONNECTED. Failures and the end count as
     * DISCONNECTED, with no receiver.
     */
    private val sessionListener = object : SessionManagerListener<CastSession> {
        override fun onSessionStarting(session: CastSession) = update(CastConnectionState.CONNECTING, session)
        override fun onSessionStarted(session: CastSession, sessionId: String) = update(CastConnectionState.CONNECTED, session)
        override fun onSessionStartFailed(session: CastSession, error: Int) = update(CastConnectionState.DISCONNECTED, null)
        // Ending changes nothing; DISCONNECTED arrives with onSessionEnded.
        override fun onSessionEnding(session: CastSession) = Unit
        override fun onSessionEnded(session: CastSession, error: Int) {
            update(CastConnectionState.DISCONNECTED, null)
            // Only a real end is reported to the bridge; a failed start or resume is not.
            eventBridge.onCastEnded(screenName)
        }
        override fun onSessionResuming(session: CastSession, sessionId: String) = update(CastConnectionState.CONNECTING, session)
        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) = update(CastConnectionState.CONNECTED, session)
        override fun onSessionResumeFailed(session: CastSession, error: Int) = update(CastConnectionState.DISCONNECTED, null)
        // A suspended session keeps its receiver, but isCasting turns false until the session
        // resumes.
        override fun onSessionSuspended(session: CastSession, reason: Int) = update(CastConnectionState.CONNECTING, session)
    }

    init {
        val sessionManager = castContext?.sessionManager
        if (castContext == null) {
            // Both collections run in lifecycleScope, which is cancelled when the activity is
            // destroyed, so no explicit removal is needed.
            activity.lifecycleScope.launch { CastContextStandIn.session.collect { status.value = it } }
            activity.lifecycleScope.launch { CastContextStandIn.devices.collect { available.value = it.isNotEmpty() } }
        }
        if (sessionManager != null) {
            // The initial value is read once so the flag is right before the listener reports its
            // first change.
            available.value = castContext?.castState != CastState.NO_DEVICES_AVAILABLE
            val castStateListener = CastStateListener { state -> available.value = state != CastState.NO_DEVICES_AVAILABLE }
            // The state listener is added at once, not in onCreate, but it is removed in onDestroy
            // together with the session listener.
            castContext?.addCastStateListener(castStateListener)
            // The listener lives exactly as long as the screen.
            activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    sessionManager.addSessionManagerListener(sessionListener, CastSession::class.java)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    sessionManager.removeSessionManagerListener(sessionListener, CastSession::class.java)
                    castContext?.removeCastStateListener(castStateListener)
                }
            })
        }
    }

    /**
     * A null session leaves CastSessionInfo without a receiver, so a later startCast returns
     * NO_SESSION.
     */
    private fun update(state: CastConnectionState, session: CastSession?) {
        status.value = CastSessionInfo(state, session?.let(::FrameworkReceiver))
    }

    private fun CastContext.currentSessionInfo(): CastSessionInfo {
        val session = sessionManager.currentCastSession ?: return CastSessionInfo.DISCONNECTED
        // A session that exists but is not connected yet counts as CONNECTING.
        return CastSessionInfo(if (session.isConnected) CastConnectionState.CONNECTED else CastConnectionState.CONNECTING, FrameworkReceiver(session))
    }

    /** The receiver of a Cast framework session: media goes to its remote media client. */
    private class FrameworkReceiver(private val session: CastSession) : CastReceiver {
        override val deviceName: String? get() = session.castDevice?.friendlyName

        override suspend fun load(mediaInfo: MediaInfo, startPositionMs: Long, autoPlay: Boolean): Boolean {
            // Without a remote media client the load fails, and startCast then returns FAILED.
            val client = session.remoteMediaClient ?: return false
            val options = MediaLoadOptions.Builder().setAutoplay(autoPlay).setPlayPosition(startPositionMs).build()
            // Suspends until the load's result callback fires. The isActive check skips resuming a
            // coroutine that was cancelled in the meantime, but cancelling does not cancel the
            // request already sent to the receiver.
            return suspendCancellableCoroutine { continuation ->
                client.load(mediaInfo, options).setResultCallback { result ->
                    if (continuation.isActive) continuation.resume(result.status.isSuccess)
                }
            }
        }

        /**
         * Progress and duration arrive in milliseconds and are turned into whole seconds by
         * integer division; for example, 90_500 ms becomes 90.
         */
        override fun progress(): Flow<Pair<Long, Long>> = callbackFlow {
            val client = session.remoteMediaClient
            if (client == null) {
                // Closing at once means collectors complete without receiving any value.
                close()
                return@callbackFlow
            }
            val listener = RemoteMediaClient.ProgressListener { progressMs, durationMs -> trySend(progressMs / 1000 to durationMs / 1000) }
            client.addProgressListener(listener, PROGRESS_INTERVAL_MS)
            // The listener stays registered only while someone collects the flow.
            awaitClose { client.removeProgressListener(listener) }
        }
    }

    /** Loads [mediaInfo] on the connected receiver, starting at [startPositionMs]. */
    suspend fun startCast(
        mediaInfo: MediaInfo,
        startPositionMs: Int,
        autoPlay: Boolean,
        assetInfo: CastAssetInfo,
    ): CastResult {
        // Uses the receiver of the status at call time; with no session no load is tried.
        val receiver = status.value.session ?: return CastResult.NO_SESSION
        if (!receiver.load(mediaInfo, startPositionMs.toLong(), autoPlay)) return CastResult.FAILED
        // The device name can be null when the session has no cast device.
        eventBridge.onCastStarted(screenName, assetInfo, receiver.deviceName)
        return CastResult.OK
    }

    private companion object {
        /** How often a receiver reports its progress. */
        const val PROGRESS_INTERVAL_MS = 1_000L
    }
}
