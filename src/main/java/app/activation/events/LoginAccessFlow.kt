/*
 * Access flow with an asset id and a back-to-content-details flag.
 */
package app.activation.events

data class LoginAccessFlow(
    val assetId: String,
    val backToContentDetails: Boolean,
) : AccessFlow
