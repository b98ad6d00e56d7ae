// Stand-in for Amplitude's session replay plugin (com.amplitude:plugin-session-replay-android is
// not served here): the recording it drives keeps the device and session it records for.
package com.amplitude.android.plugins

/** The plugin that ties session replay to the analytics client. */
class SessionReplayPlugin(val sessionReplay: SessionReplay = SessionReplay())

/** A session recording: the device and session its frames are filed under. */
class SessionReplay {
    var deviceId: String? = null
        private set
    var sessionId: Long = -1L
        private set

    fun setDeviceId(deviceId: String) {
        this.deviceId = deviceId
    }

    fun setSessionId(sessionId: Long) {
        this.sessionId = sessionId
    }
}
