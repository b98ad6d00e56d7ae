// Stand-in for Bitmovin Player SDK internals (not served here): parts of the player view.
package playerview

import android.view.View

/** Keeps the source (or ad) the view shows now. */
class ActiveSourceHolder {
    var activeSource: Any? = null
}

/** The black shutter over the video until the first frame; it stays while [keepVisible] says so. */
class ShutterViewController(val shutterView: View?, private val keepVisible: () -> Boolean = { false }) {
    fun shouldKeepVisible(): Boolean = keepVisible()
}
