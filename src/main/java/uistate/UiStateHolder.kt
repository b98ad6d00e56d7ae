package uistate

/** A piece of main-screen UI state (theme, loading, overlay visibility) held across recompositions. */
typealias UiStateHolder = androidx.compose.runtime.MutableState<Any?>
