/*
 * Event carrying the show whose trailer watch is being logged.
 */
package showdetail

import app1001.common.domain.model.Show

data class LogWatchTrailerEvent(
    val show: Show,
) : ShowDetailEvent
