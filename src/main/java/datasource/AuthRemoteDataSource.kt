/*
 * Declares the gateway's suspend account calls, from sign-in to e-mail verification, each
 * returning a Result, so callers check for failure instead of catching it.
 */
package datasource

import app1001.common.domain.model.StatusResponse
import app1001.common.domain.model.login.AuthTokensResponse

/** The e-mail/password account calls of the gateway; every outcome comes back as a Result. */
interface AuthRemoteDataSource {
    suspend fun signIn(username: String, password: String): Result<AuthTokensResponse>

    suspend fun logout(): Result<Unit>

    suspend fun signUp(email: String, password: String): Result<AuthTokensResponse>

    suspend fun renewToken(): Result<AuthTokensResponse>

    suspend fun changePassword(deviceId: String, currentPassword: String, newPassword: String, confirmPassword: String): Result<StatusResponse>

    /**
     * A failed call and a false entitlement come back apart: as a failure and as a success holding
     * false.
     */
    suspend fun checkEntitlement(assetId: String): Result<Boolean>

    suspend fun resetPassword(email: String, password: String): Result<StatusResponse>

    /**
     * Linking with a provider's id token returns the same token set as signIn.
     */
    suspend fun linkAccount(provider: String, idToken: String): Result<AuthTokensResponse>

    suspend fun verifyEmail(token: String, action: String): Result<StatusResponse>
}
