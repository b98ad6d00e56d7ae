package account

import datasource.LocalUserAuthDataSource

/** The user identity that analytics events are reported under, read from the stored auth data. */
class LocalAnalyticsDataSourceHelper(private val authData: LocalUserAuthDataSource) {

    /** The signed-in user's id, or "anonymous". */
    fun analyticsUserId(): String =
        authData.getUserCredentials()?.userId?.takeIf { authData.isLoggedIn() && it.isNotBlank() } ?: "anonymous"
}
