package f1

/** Minified `androidx.compose.ui.unit.LayoutDirection`. */
typealias m_2 = androidx.compose.ui.unit.LayoutDirection
