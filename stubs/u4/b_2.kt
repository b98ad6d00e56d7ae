package u4

/**
 * The player screen's episode state as the activity's content receives it: the episodes of the
 * playing episode's season (og.PlayerViewModel.episodeState).
 */
typealias b_2 = List<*>
