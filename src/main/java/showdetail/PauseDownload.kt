/*
 * Event carrying the media asset whose download should be paused.
 */
package showdetail

import app1001.common.domain.model.MediaAsset

data class PauseDownload(
    val asset: MediaAsset,
) : ShowDetailEvent
