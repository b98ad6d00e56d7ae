package W

/** Minified `SnapshotMutableStateImpl`, used as a `MutableState`. */
typealias H0_2 = androidx.compose.runtime.MutableState<*>
