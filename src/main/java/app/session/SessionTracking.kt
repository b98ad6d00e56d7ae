package app.session

import com.amplitude.android.AutocaptureOption
import com.amplitude.android.DefaultTrackingOptions

/** Amplitude's default-tracking switches, under the names the app reads them by. */
typealias SessionConfigInput = DefaultTrackingOptions

/** What Amplitude tracks by itself. */
typealias SessionEventType = AutocaptureOption

val DefaultTrackingOptions.trackSessions: Boolean get() = sessions
val DefaultTrackingOptions.trackAppLifecycles: Boolean get() = appLifecycles
val DefaultTrackingOptions.trackDeepLinks: Boolean get() = deepLinks
val DefaultTrackingOptions.trackScreenViews: Boolean get() = screenViews

/** The set of events Amplitude tracks by itself, as worked out from the switches. */
class SessionTracker {
    var trackedEventTypes: Set<AutocaptureOption> = emptySet()
}
