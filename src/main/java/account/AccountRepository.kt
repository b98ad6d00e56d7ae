package account

import app1001.common.domain.model.account.UserCredentials
import tvlink.TvLinkError

/** The signed-in user's account at the gateway: details, session, TV linking and web auto-login. */
interface AccountRepository {

    /** A one-time token that signs the user in on the web payment page. */
    suspend fun getAutoLoginToken(): Result<String>

    /** Checks the TV link flow [id] (the TV's QR session); null when it is still valid. */
    suspend fun getFlow(id: String, isRetry: Boolean): TvLinkError?

    /** Links the TV of flow [id] to this account with the [code] shown on it; null on success. */
    suspend fun syncFlow(id: String, code: String): TvLinkError?

    /** The account details from the gateway. */
    suspend fun getUserCredentials(): Result<UserCredentials>

    /** Loads the account details and keeps them on the device. */
    suspend fun loadUserCredentials()

    /** Renews the gateway session of a signed-in user. */
    suspend fun refreshSession()

    /** Exchanges the token of a Firebase user signed in without the gateway's tokens for them. */
    suspend fun exchangeFirebaseToken()

    /** Registers this device, with its push token, for the signed-in user. */
    suspend fun registerDevice()

    /** Ends the session at the gateway and forgets the user on this device. */
    suspend fun logout()
}
