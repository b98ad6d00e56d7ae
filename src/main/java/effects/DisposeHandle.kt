package effects

import androidx.compose.runtime.DisposableEffectResult
import events.EventHandler

/**
 * The end of a screen effect of the show details screen (of kind [kind]): it holds the screen's
 * event [handler] while the effect is in the composition and lets it go on disposal. No caller in
 * the app builds one, so which event (if any) the effect sends on leaving is not known; none is sent.
 */
class DisposeHandle(private var handler: EventHandler?, @Suppress("unused") private val kind: Int) : DisposableEffectResult {
    override fun dispose() {
        handler = null
    }
}
