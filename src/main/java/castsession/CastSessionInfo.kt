package castsession

import com.google.android.gms.cast.MediaInfo
import kotlinx.coroutines.flow.Flow

/** Where the app's cast session stands. */
enum class CastConnectionState { DISCONNECTED, CONNECTING, CONNECTED }

/** How a request to load media on the cast receiver ended. */
enum class CastResult { OK, NO_SESSION, FAILED }

/** A receiver the app has a cast session with, which media is loaded on to play. */
interface CastReceiver {
    /** The receiver's name, e.g. "Living Room TV". */
    val deviceName: String?

    /** Loads [mediaInfo] to play from [startPositionMs]; whether the receiver took it. */
    suspend fun load(mediaInfo: MediaInfo, startPositionMs: Long, autoPlay: Boolean): Boolean

    /** Where the media it plays stands, as it plays: position and duration, in seconds. */
    fun progress(): Flow<Pair<Long, Long>>
}

/** The cast session's state and, while there is one, the session's receiver. */
data class CastSessionInfo(
    val connectionState: CastConnectionState,
    val session: CastReceiver? = null,
) {
    /** The receiver's name, e.g. "Living Room TV"; null without a session. */
    val deviceName: String? get() = session?.deviceName

    companion object {
        val DISCONNECTED = CastSessionInfo(CastConnectionState.DISCONNECTED)
    }
}
