package navcommands

/**
 * A navigation a view model asks for: [kind] says what to do with [payload]
 * (16: share a movie, 24: share a show).
 */
data class NavigationCommand(val payload: Any?, val kind: Int) {
    companion object {
        const val SHARE_MOVIE = 16
        const val SHARE_SHOW = 24
    }
}
