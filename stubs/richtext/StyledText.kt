package richtext

/** Compose `AnnotatedString`. */
typealias StyledText = androidx.compose.ui.text.AnnotatedString
