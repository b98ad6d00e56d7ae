package app.serializers

import com.bitmovin.player.api.advertising.AdSourceType
import kotlinx.serialization.Required
import kotlinx.serialization.Serializable

@Serializable
internal data class MultiSourceAdItemSurrogate(
    @Required val client: AdSourceType = AdSourceType.Ima,
    val offset: String,
    val tag: MutableList<AdTag>
)
