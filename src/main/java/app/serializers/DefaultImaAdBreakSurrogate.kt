@file:UseSerializers(AdTagSerializer::class)

package app.serializers

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdTag
import kotlinx.serialization.Serializable
import kotlinx.serialization.UseSerializers

/**
 * An IMA ad break as the web player takes it. Times in seconds; [currentFileProgressTime] is how far
 * the ad file being played has got.
 */
@Serializable
data class DefaultImaAdBreakSurrogate(
    val preloadOffset: Double,
    val id: String,
    val scheduleTime: Double,
    val fallbackTags: List<AdTag>,
    val position: String,
    val replaceContentDuration: Double?,
    val tag: AdTag,
    val currentFileProgressTime: Double,
    val ads: List<Ad>,
)
