package media

import app1001.common.domain.model.Episode
import app1001.common.domain.model.MediaAsset
import app1001.common.domain.model.isp.ContentProviderType
import app1001.common.domain.model.subscription.PremiumContentType

/** The short label the player shows above an asset's title. */
object AssetLabels {
    /**
     * "S1 E3" for an episode, then the partner provider of third-party content ("TOD"); the parts
     * are joined with " · ", and the label is empty when there is neither.
     */
    fun label(asset: MediaAsset, premiumType: PremiumContentType?): String {
        val episode = (asset as? Episode)?.let { "S${it.seasonNumber} E${it.episodeNumber}" }
        val provider = premiumType?.thirdPartyContentType()?.takeIf { it != ContentProviderType.None }?.name
        return listOfNotNull(episode, provider).joinToString(" · ")
    }
}
