package results

/** Receives an activity result. */
typealias ResultCallback = androidx.activity.result.ActivityResultCallback<Any?>
