package auth

import app.api.ApiDefaults
import app.auth.session.AuthTokenRefresher

/** Default headers of the account repository's gateway client. */
object AuthApiDefaults : ApiDefaults {
    override val headers: Map<String, String> = mapOf(
        "User-Agent" to "1001/" + AuthTokenRefresher.APP_VERSION,
        "x-os" to "Android",
    )
}
