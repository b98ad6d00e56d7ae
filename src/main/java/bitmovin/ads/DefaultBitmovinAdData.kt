/*
 * Carries an ad's optional MIME type and bitrate values as a read-only AdData implementation.
 */
package bitmovin.ads

import com.bitmovin.player.api.advertising.AdData


data class DefaultBitmovinAdData(
    override val mimeType: String?,
    override val bitrate: Int?,
    override val minBitrate: Int?,
    override val maxBitrate: Int?,
) : AdData
