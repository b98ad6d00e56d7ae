package C

/** Minified `androidx.compose.ui.layout.MeasurePolicy`. */
typealias y_2 = androidx.compose.ui.layout.MeasurePolicy
