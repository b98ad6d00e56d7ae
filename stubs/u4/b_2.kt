package u4

/**
 * The player screen's theme state as the activity's content receives it: the app's colours the
 * screen was started with (og.PlayerViewModel.episodeState).
 */
typealias b_2 = playerstate.ThemeState
