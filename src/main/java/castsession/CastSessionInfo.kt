package castsession

import com.google.android.gms.cast.framework.CastSession

/** Where the app's cast session stands. */
enum class CastConnectionState { DISCONNECTED, CONNECTING, CONNECTED }

/** How a request to load media on the cast receiver ended. */
enum class CastResult { OK, NO_SESSION, FAILED }

/** The cast session's state and, while there is one, the session itself. */
data class CastSessionInfo(
    val connectionState: CastConnectionState,
    val session: CastSession? = null,
) {
    /** The receiver's name, e.g. "Living Room TV"; null without a session. */
    val deviceName: String? get() = session?.castDevice?.friendlyName

    companion object {
        val DISCONNECTED = CastSessionInfo(CastConnectionState.DISCONNECTED)
    }
}
