package advertising

import com.bitmovin.player.api.advertising.vast.MediaFileDeliveryType
import kotlinx.serialization.Serializable

/** How the ad's media file is delivered (VAST `<MediaFile delivery>`). */
@Serializable
data class AdDeliverySurrogate(
    val type: MediaFileDeliveryType,
)
