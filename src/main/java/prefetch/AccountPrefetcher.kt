package prefetch

import app1001.common.domain.model.account.UserCredentials

/** Account data that screens read ahead of use: the account details and one-time notice flags. */
interface AccountPrefetcher {

    /** Fetches the account details from the gateway (without storing them). */
    suspend fun fetchCredentials(): Result<UserCredentials>

    /** Sets the notice flag [key] (for example a grace-period notice seen) to [value]. */
    suspend fun processKey(key: String, value: Boolean)

    fun isKeySet(key: String): Boolean
}
