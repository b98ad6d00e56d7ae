@file:Suppress("INVISIBLE_REFERENCE", "INVISIBLE_MEMBER")

package windowcallbacks

// Amplitude's window-callback classes are internal to its SDK; they are built here and handed on
// as plain window callbacks.

import android.view.View
import android.view.Window
import com.amplitude.android.AutocaptureState
import com.amplitude.android.FrustrationInteractionsDetector
import com.amplitude.android.internal.gestures.AutocaptureWindowCallback
import com.amplitude.android.internal.gestures.FrustrationAwareWindowCallback
import com.amplitude.android.internal.gestures.NoCaptureWindowCallback
import com.amplitude.android.internal.locators.ViewTargetLocator
import com.amplitude.common.Logger

/** Amplitude's window callback that stands in for a window without one (does nothing). */
internal fun EmptyWindowCallback(): Window.Callback = NoCaptureWindowCallback()

/**
 * A window callback Amplitude wraps around a window's own: its autocapture callbacks (taps become
 * tracked interactions), handed on as plain window callbacks.
 */
typealias WrappedWindowCallback = Window.Callback

/**
 * An autocapture callback over [delegate]; [locators] are the view-target locators, which the
 * compiled code hands over untyped. Without a [track] sink the taps go nowhere; without settings
 * nothing is captured.
 */
@Suppress("UNCHECKED_CAST")
fun WrappedWindowCallback(
    delegate: Window.Callback,
    decorView: View,
    screenName: String,
    track: ((String, Map<String, Any?>) -> Unit)?,
    locators: List<*>,
    logger: Logger,
    captureSettings: (() -> AutocaptureState)?,
): Window.Callback = AutocaptureWindowCallback(
    delegate,
    decorView,
    screenName,
    (track ?: { _, _ -> }) as (String, Map<String, Any>) -> Unit,
    locators as List<ViewTargetLocator>,
    logger,
    captureSettings ?: { AutocaptureState(false, false, false, false, emptyList()) },
)

/** An autocapture callback over [delegate] that also detects rage and dead clicks. */
@Suppress("UNCHECKED_CAST")
fun InteractionWindowCallback(
    delegate: Window.Callback,
    decorView: View,
    screenName: String,
    track: ((String, Map<String, Any?>) -> Unit)?,
    locators: List<*>,
    logger: Logger,
    captureSettings: (() -> AutocaptureState)?,
    detector: FrustrationInteractionsDetector?,
): Window.Callback = FrustrationAwareWindowCallback(
    delegate,
    decorView,
    screenName,
    (track ?: { _, _ -> }) as (String, Map<String, Any>) -> Unit,
    locators as List<ViewTargetLocator>,
    logger,
    captureSettings ?: { AutocaptureState(false, false, false, false, emptyList()) },
    requireNotNull(detector) { "A frustration-aware callback needs its detector" },
)

/**
 * The state of Amplitude's window-callback manager as its window wrapping reads it (the served
 * manager keeps these private): whether it runs, its logger, the windows already wrapped, and what
 * each new callback is built with.
 */
class WindowCallbackManager(
    var started: Boolean,
    val logger: Logger,
    val recorder: ((String, Map<String, Any?>) -> Unit)?,
    val captureSettings: (() -> AutocaptureState)?,
    val interactionConfig: FrustrationInteractionsDetector?,
) {
    val wrappedCallbacks: LinkedHashMap<Window, Window.Callback> = LinkedHashMap()
}
