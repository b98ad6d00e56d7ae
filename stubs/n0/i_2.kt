package n0

/** Minified `androidx.compose.ui.focus.FocusManager`. */
typealias i_2 = androidx.compose.ui.focus.FocusManager
