// Stand-in for the Bitmovin Player SDK (not served here): the IMA ad module's UI elements and the
// ad break and ad data it reports.
package com.bitmovin.player.api.advertising.ima

import com.bitmovin.player.api.advertising.Ad
import com.bitmovin.player.api.advertising.AdBreak
import com.bitmovin.player.api.advertising.AdTag
import com.bitmovin.player.api.advertising.vast.AdBreakType
import com.bitmovin.player.api.advertising.vast.CreativeType
import com.bitmovin.player.api.advertising.vast.MediaFileDeliveryType
import com.bitmovin.player.api.advertising.vast.SurveyType
import com.bitmovin.player.api.advertising.vast.TrackingType

/** UI elements IMA may draw over an ad. */
enum class ImaUiElement { AdAttribution, Countdown }

/**
 * An IMA ad break: its tag and fallback tags (tried in order), its position, and for a break
 * being played how far (seconds) the current ad file has progressed.
 */
data class DefaultImaAdBreak(
    override val id: String,
    override val scheduleTime: Double,
    override val ads: List<Ad>,
    val tag: AdTag,
    val fallbackTags: List<AdTag> = emptyList(),
    val position: String = "pre",
    val replaceContentDuration: Double? = null,
    val preloadOffset: Double = 0.0,
    val currentFileProgressTime: Double = 0.0,
) : AdBreak

/** What IMA reports about one ad: its ids, titles, creative and delivery details. */
data class DefaultImaAdData(
    val id: String?,
    val position: String?,
    val name: String?,
    val label: String?,
    val title: String?,
    val creativeType: CreativeType?,
    /** Universal ad ids of the creative. */
    val identifiers: Array<String>,
    val creativeTypes: List<CreativeType>,
    /** Values of the ad's extension nodes. */
    val values: Array<String>,
    val description: String?,
    val trackingType: TrackingType?,
    val surveyType: SurveyType?,
    val deliveryType: MediaFileDeliveryType?,
    val adBreakType: AdBreakType?,
)
