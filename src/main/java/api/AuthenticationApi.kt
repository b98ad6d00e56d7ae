package api

import app1001.common.domain.model.StatusResponse
import app1001.common.domain.model.login.AuthTokensResponse
import app1001.common.domain.model.rating.RatingIdResponse
import app1001.common.domain.model.rating.RatingVisibilityResponse

/** The gateway's e-mail/password account calls. */
interface AuthenticationApi {
    suspend fun login(username: String, password: String): AuthTokensResponse

    suspend fun logout()

    suspend fun signUp(email: String, password: String): AuthTokensResponse

    /** New tokens for the stored refresh token. */
    suspend fun renewToken(): AuthTokensResponse

    suspend fun changePassword(deviceId: String, currentPassword: String, newPassword: String, confirmPassword: String): StatusResponse

    /** Whether the user may play [assetId]. */
    suspend fun getEntitlement(assetId: String): Boolean

    suspend fun resetPassword(email: String, password: String): StatusResponse

    /** Links a social account ([provider], with its ID token) to the user. */
    suspend fun linkAccount(provider: String, idToken: String): AuthTokensResponse

    /** Confirms an e-mail [action] (sign-up, change) with the [token] from the e-mail. */
    suspend fun verifyEmail(token: String, action: String): StatusResponse

    /** A rating of [contentId] (the app itself for an app rating); the answer carries its id. */
    suspend fun requestRatingId(contentId: String, authToken: String, ratingType: String, ratingValue: String): RatingIdResponse

    /** Whether content of rating [ratingId] may be shown. */
    suspend fun getRatingVisibility(ratingId: String): RatingVisibilityResponse
}
