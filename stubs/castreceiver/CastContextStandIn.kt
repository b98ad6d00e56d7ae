// Stand-in for the Cast framework's device discovery and receivers: a cast device can't be had
// here, and the framework's CastContext needs Google Play services, which are absent. It keeps
// the receivers on the network, the session the user started with one (as the framework's cast
// dialog would), and the media each load sent to it. CastDelegate uses it when no CastContext
// can be had.
package castreceiver

import castsession.CastConnectionState
import castsession.CastReceiver
import castsession.CastSessionInfo
import com.google.android.gms.cast.MediaInfo
import android.os.SystemClock
import java.util.concurrent.CopyOnWriteArrayList
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.flow

object CastContextStandIn {
    /** The names of the receivers on the network. */
    val devices = MutableStateFlow<List<String>>(emptyList())

    /** The session with the receiver the user picked. */
    val session = MutableStateFlow(CastSessionInfo.DISCONNECTED)

    /** The media loaded on the receivers, oldest first. */
    val loaded: MutableList<MediaInfo> = CopyOnWriteArrayList()

    /** Whether the receivers take the media they are sent. */
    @Volatile
    var accepts = true

    /** Starts a session with the receiver [deviceName], as picking it in the cast dialog does. */
    fun connect(deviceName: String) {
        session.value = CastSessionInfo(CastConnectionState.CONNECTED, Receiver(deviceName))
    }

    fun disconnect() {
        session.value = CastSessionInfo.DISCONNECTED
    }

    /** A receiver: what it was sent plays from the sent position as the clock runs. */
    private class Receiver(override val deviceName: String) : CastReceiver {
        /** The media playing: its start position (ms), duration (ms) and load time (uptime ms). */
        @Volatile
        private var playing: Triple<Long, Long, Long>? = null

        override suspend fun load(mediaInfo: MediaInfo, startPositionMs: Long, autoPlay: Boolean): Boolean {
            if (!accepts) return false
            loaded += mediaInfo
            playing = Triple(startPositionMs, mediaInfo.streamDuration, SystemClock.uptimeMillis())
            return true
        }

        override fun progress(): Flow<Pair<Long, Long>> = flow {
            while (true) {
                playing?.let { (start, duration, at) ->
                    val position = start + SystemClock.uptimeMillis() - at
                    emit((if (duration > 0) position.coerceAtMost(duration) else position) / 1000 to duration / 1000)
                }
                delay(1_000)
            }
        }
    }
}
