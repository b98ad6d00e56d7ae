package X0

/** Minified `androidx.compose.ui.text.input.OffsetMapping`. */
typealias p = androidx.compose.ui.text.input.OffsetMapping
