package C0

/** Minified `androidx.compose.ui.input.pointer.util.VelocityTracker`. */
typealias e_2 = androidx.compose.ui.input.pointer.util.VelocityTracker
