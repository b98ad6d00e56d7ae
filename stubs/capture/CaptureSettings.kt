package capture

/** Amplitude's provider of the current autocapture settings. */
typealias CaptureSettings = () -> com.amplitude.android.AutocaptureState
