/*
 * Event carrying the show and episode to add as a download.
 */
package showdetail

import app1001.common.domain.model.Episode
import app1001.common.domain.model.Show

data class AddDownload(
    val show: Show,
    val episode: Episode,
) : ShowDetailEvent
