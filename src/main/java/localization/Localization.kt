package localization

/** Reading direction of the app's language. */
enum class LayoutDirection {
    LTR,
    RTL,
}

/** The same direction, under the name the player screens use. */
typealias Direction = LayoutDirection

/**
 * Direction and the server dictionary (string key to text) of the current language.
 */
data class Localization(
    val direction: LayoutDirection,
    val locale: Map<String, String>,
) {
    companion object {
        /** Before any configuration: left-to-right and the bundled strings only. */
        val DEFAULT = Localization(LayoutDirection.LTR, emptyMap())
    }
}
