package cast

import androidx.activity.ComponentActivity
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import castsession.CastConnectionState
import castsession.CastResult
import castsession.CastSessionInfo
import com.google.android.gms.cast.MediaInfo
import com.google.android.gms.cast.MediaLoadOptions
import com.google.android.gms.cast.framework.CastContext
import com.google.android.gms.cast.framework.CastSession
import com.google.android.gms.cast.framework.SessionManagerListener
import kotlin.coroutines.resume
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.suspendCancellableCoroutine
import mobile.feature.player.brightcove.CastEventBridge
import timber.log.Timber

/**
 * A screen's link to the Cast framework: follows the cast session while the screen lives, and
 * loads media on the receiver. Without Google Play services (no cast context) it reports no
 * session and loads nothing.
 */
class CastDelegate(
    private val activity: ComponentActivity,
    /** The screen's name in the cast analytics. */
    val screenName: String,
    private val eventBridge: CastEventBridge,
) {
    private val castContext: CastContext? =
        try {
            CastContext.getSharedInstance(activity)
        } catch (e: Exception) {
            Timber.d(e, "Cast is not available")
            null
        }

    private val status = MutableStateFlow(castContext?.currentSessionInfo() ?: CastSessionInfo.DISCONNECTED)

    /** The session's state, from the moment the screen is created. */
    val castStatus: StateFlow<CastSessionInfo> = status.asStateFlow()

    /** Whether media plays on a receiver now. */
    val isCasting: Flow<Boolean> =
        status.map { it.connectionState == CastConnectionState.CONNECTED }.distinctUntilChanged()

    /** Whether any receiver can be cast to. */
    val isCastAvailable: Boolean get() = castContext != null

    private val sessionListener = object : SessionManagerListener<CastSession> {
        override fun onSessionStarting(session: CastSession) = update(CastConnectionState.CONNECTING, session)
        override fun onSessionStarted(session: CastSession, sessionId: String) = update(CastConnectionState.CONNECTED, session)
        override fun onSessionStartFailed(session: CastSession, error: Int) = update(CastConnectionState.DISCONNECTED, null)
        override fun onSessionEnding(session: CastSession) = Unit
        override fun onSessionEnded(session: CastSession, error: Int) {
            update(CastConnectionState.DISCONNECTED, null)
            eventBridge.onCastEnded(screenName)
        }
        override fun onSessionResuming(session: CastSession, sessionId: String) = update(CastConnectionState.CONNECTING, session)
        override fun onSessionResumed(session: CastSession, wasSuspended: Boolean) = update(CastConnectionState.CONNECTED, session)
        override fun onSessionResumeFailed(session: CastSession, error: Int) = update(CastConnectionState.DISCONNECTED, null)
        override fun onSessionSuspended(session: CastSession, reason: Int) = update(CastConnectionState.CONNECTING, session)
    }

    init {
        val sessionManager = castContext?.sessionManager
        if (sessionManager != null) {
            // The listener lives exactly as long as the screen.
            activity.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onCreate(owner: LifecycleOwner) {
                    sessionManager.addSessionManagerListener(sessionListener, CastSession::class.java)
                }

                override fun onDestroy(owner: LifecycleOwner) {
                    sessionManager.removeSessionManagerListener(sessionListener, CastSession::class.java)
                }
            })
        }
    }

    private fun update(state: CastConnectionState, session: CastSession?) {
        status.value = CastSessionInfo(state, session)
    }

    private fun CastContext.currentSessionInfo(): CastSessionInfo {
        val session = sessionManager.currentCastSession ?: return CastSessionInfo.DISCONNECTED
        return CastSessionInfo(if (session.isConnected) CastConnectionState.CONNECTED else CastConnectionState.CONNECTING, session)
    }

    /** Loads [mediaInfo] on the connected receiver, starting at [startPositionMs]. */
    suspend fun startCast(
        mediaInfo: MediaInfo,
        startPositionMs: Int,
        autoPlay: Boolean,
        assetInfo: CastAssetInfo,
    ): CastResult {
        val session = status.value.session
        val client = session?.remoteMediaClient ?: return CastResult.NO_SESSION
        val options = MediaLoadOptions.Builder()
            .setAutoplay(autoPlay)
            .setPlayPosition(startPositionMs.toLong())
            .build()
        val success = suspendCancellableCoroutine { continuation ->
            client.load(mediaInfo, options).setResultCallback { result ->
                if (continuation.isActive) continuation.resume(result.status.isSuccess)
            }
        }
        if (!success) return CastResult.FAILED
        eventBridge.onCastStarted(screenName, assetInfo, session.castDevice?.friendlyName)
        return CastResult.OK
    }
}
