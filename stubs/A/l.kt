package A

/** Minified `androidx.compose.foundation.interaction.MutableInteractionSource`. */
typealias l = androidx.compose.foundation.interaction.MutableInteractionSource
