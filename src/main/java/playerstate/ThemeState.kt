package playerstate

/**
 * The app theme handed to the player activity: colour name to ARGB value (e.g. "primary" to
 * 0xFFE50914), so the player screen draws in the app's colours.
 */
data class ThemeState(
    val colors: Map<String, Long> = emptyMap(),
)
