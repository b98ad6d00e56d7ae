/*
 * Models one episode of a show as a MediaAsset, tied to its show and season by showId, seasonId
 * and seasonNumber, with episodeNumber its place in that season; every field but id and title has
 * a default, and displayTitle falls back to title.
 */
package app1001.common.domain.model

import app1001.common.domain.model.subscription.PremiumContentType

/**
 * Takes mpegStreamingDetails and reverseOrder from the constructor, overriding the base getters
 * that return null and false.
 */
data class Episode(
    override val id: String,
    override val title: String,
    val showId: String = "",
    val seasonId: String = "",
    val seasonNumber: Int = 0,
    val episodeNumber: Int = 0,
    override val displayTitle: String = title,
    override val provider: String = "",
    override val premiumContentType: PremiumContentType = PremiumContentType(),
    override val requiredConsentCode: Int? = null,
    override val genres: List<Genre> = emptyList(),
    override val contentTier: String = "",
    override val directors: List<String> = emptyList(),
    override val producers: List<String> = emptyList(),
    override val publishDateRaw: String = "",
    override val parentalRatings: List<ParentalRating> = emptyList(),
    override val duration: Long = 0,
    override val country: String = "",
    override val images: List<Image> = emptyList(),
    override val containerId: String = "",
    override val mpegStreamingDetails: MpegStreamDetails? = null,
    override val reverseOrder: Boolean = false,
) : MediaAsset()
