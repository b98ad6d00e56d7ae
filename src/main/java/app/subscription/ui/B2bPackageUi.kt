/*
 * Holds one package's image URL, provider logo URLs, header and perk keys, and most-popular flag.
 */
package app.subscription.ui

data class B2bPackageUi(
    val imageUrl: String,
    val providerLogoUrls: List<String>,
    val headerKey: String,
    val perksHeaderKey: String,
    val perkKeys: List<String>,
    val isMostPopular: Boolean
)
