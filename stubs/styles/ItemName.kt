package styles

/** The text style of an item's name (Compose `TextStyle`). */
typealias ItemName = androidx.compose.ui.text.TextStyle
