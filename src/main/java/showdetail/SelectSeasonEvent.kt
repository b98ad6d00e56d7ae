package showdetail

/** The season picked on the show details screen, under the name the season callback builds it by. */
typealias SelectSeasonEvent = SelectSeason
