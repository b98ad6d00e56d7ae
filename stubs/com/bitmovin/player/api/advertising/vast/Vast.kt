// Stand-in for the Bitmovin Player SDK (not served here): VAST/VMAP attribute values carried in
// ad data.
package com.bitmovin.player.api.advertising.vast

/** VAST `<Creative>` kind. */
enum class CreativeType { Linear, NonLinear, Companion }

/** VMAP `breakType`. */
enum class AdBreakType { Linear, NonLinear, Display }

/** VAST `<Pricing model>`. */
enum class PricingType { Cpm, Cpc, Cpe, Cpv }

/** VAST `<Survey type>` as a kind of survey resource. */
enum class SurveyType { Html, JavaScript, Image }

/** VAST `<Tracking event>` a beacon is sent for. */
enum class TrackingType { Impression, Start, FirstQuartile, Midpoint, ThirdQuartile, Complete, Skip, ClickThrough }

/** VAST `<MediaFile delivery>`. */
enum class MediaFileDeliveryType { Progressive, Streaming }

/** VAST `<Survey>`: the survey's [uri] and its MIME [type]. */
data class AdSurvey(val uri: String?, val type: String?)
