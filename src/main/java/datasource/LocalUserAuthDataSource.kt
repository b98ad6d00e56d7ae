package datasource

import app1001.common.domain.model.account.UserCredentials
import app1001.common.domain.model.login.App1001CustomEnv
import kotlinx.coroutines.flow.StateFlow

/**
 * The user's auth data kept on the device: the gateway tokens, whether the user is signed in,
 * the account details, and the testing-environment setting that chooses the gateway.
 */
interface LocalUserAuthDataSource {

    /** The testing environment; its mwBaseUrl is empty when the built-in gateway is used. */
    fun getTestingEnv(): App1001CustomEnv

    fun setTestingEnv(env: App1001CustomEnv)

    /** The bearer token of the gateway calls; empty when signed out. */
    fun getAuthToken(): String

    fun getRefreshToken(): String

    /** The token that a password reset is confirmed with; empty when none is pending. */
    fun getResetToken(): String

    /**
     * Stores the tokens of a sign-in. [authToken] takes the gateway's reset token, [mainToken] the
     * bearer token and [refreshToken] the refresh token. A null leaves that token as it was.
     */
    fun setAuthTokens(authToken: String?, mainToken: String?, refreshToken: String?)

    val loggedIn: StateFlow<Boolean>

    fun isLoggedIn(): Boolean

    fun setLoggedIn(loggedIn: Boolean)

    /** The account details of the signed-in user; null when not loaded. */
    fun getUserCredentials(): UserCredentials?

    fun setUserCredentials(credentials: UserCredentials)

    /** Forgets the tokens, the account details and the signed-in flag; the testing environment stays. */
    fun clearUserData()
}
