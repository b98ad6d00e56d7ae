/*
 * Event carrying the season the user picked on show detail.
 */
package showdetail

import app1001.common.domain.model.Season

data class SelectSeason(
    val season: Season,
) : ShowDetailEvent
