package payment

import android.net.Uri

/**
 * Builds the URL of the D2C web payment page, opened through the auto-login host so the user
 * arrives signed in: host?token=<token>&redirect_url=<payment url with asset and language>.
 */
object AutoLoginUrlBuilder {
    fun build(host: String, token: String, paymentUrl: String, assetId: String, language: String): String {
        require(host.isNotBlank()) { "No auto-login host configured" }
        require(paymentUrl.isNotBlank()) { "No web payment URL configured" }
        val redirect = Uri.parse(paymentUrl).buildUpon()
            .appendQueryParameter("assetId", assetId)
            .appendQueryParameter("lang", language)
            .build()
            .toString()
        return Uri.parse(host).buildUpon()
            .appendQueryParameter("token", token)
            .appendQueryParameter("redirect_url", redirect)
            .build()
            .toString()
    }
}
