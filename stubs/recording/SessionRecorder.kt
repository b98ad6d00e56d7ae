package recording

/** Amplitude's event sink of autocapture: tracks an event by name with its properties. */
typealias SessionRecorder = (String, Map<String, Any?>) -> Unit
