/*
 * Serializable record of an overlay ad's size, linearity, id, URLs and ad data.
 */
package app.serializers

import bitmovin.ads.DefaultBitmovinAdData as DefaultAdData
import com.bitmovin.player.api.advertising.AdData
import kotlinx.serialization.Serializable

@Serializable
internal data class DefaultOverlayAdSurrogate(
    val width: Int,
    val height: Int,
    val isLinear: Boolean,
    val id: String?,
    val mediaFileUrl: String?,
    val clickThroughUrl: String?,
    val data: AdData?,
) {
    /**
     * Takes a DefaultAdData, which the primary constructor accepts as AdData, and always sets
     * isLinear to false.
     */
    constructor(
        width: Int,
        height: Int,
        id: String?,
        mediaFileUrl: String?,
        clickThroughUrl: String?,
        data: DefaultAdData?
    ) : this(width, height, isLinear = false, id, mediaFileUrl, clickThroughUrl, data)
}
