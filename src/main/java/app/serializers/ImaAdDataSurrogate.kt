package app.serializers

import com.bitmovin.player.api.advertising.vast.AdBreakType
import com.bitmovin.player.api.advertising.vast.CreativeType
import com.bitmovin.player.api.advertising.vast.MediaFileDeliveryType
import com.bitmovin.player.api.advertising.vast.SurveyType
import com.bitmovin.player.api.advertising.vast.TrackingType
import kotlinx.serialization.Serializable

/** What IMA reports about one ad, as the web player takes it. */
@Serializable
class ImaAdDataSurrogate(
    val id: String?,
    val position: String?,
    val name: String?,
    val label: String?,
    val title: String?,
    val creativeType: CreativeType?,
    val identifiers: Array<String>,
    val creativeTypes: List<CreativeType>,
    val values: Array<String>,
    val description: String?,
    val trackingType: TrackingType?,
    val surveyType: SurveyType?,
    val deliveryType: MediaFileDeliveryType?,
    val adBreakType: AdBreakType?,
)
