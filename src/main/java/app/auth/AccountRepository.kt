package app.auth

import app.api.AuthApi
import api.AuthenticationApi
import datasource.LocalUserAuthDataSource

/**
 * The use cases of this package run on the app's one user and auth repository, [auth.AuthRepository],
 * which they name under both of these names.
 */
typealias AccountRepository = auth.AuthRepository

typealias AuthRepository = auth.AuthRepository

/** The gateway client, under the name the use cases call it by. */
fun AuthRepository.gatewayApi(): AuthApi = getGatewayApi()

/** The auth client, under the name the use cases call it by. */
fun AuthRepository.authApi(): AuthenticationApi = getAuthApi()

/** The stored tokens and account, under the names the use cases read them by. */
val AuthRepository.authTokenManager: LocalUserAuthDataSource get() = localUserAuthDataSource

val AuthRepository.userAuthDataSource: LocalUserAuthDataSource get() = localUserAuthDataSource

/** Loads the account details and stores them. */
suspend fun AuthRepository.loadUserCredentials() {
    LoadCredentialsAction(this)()
}

/** The shared Result wrapper, for the use cases written as extensions of the repository. */
internal inline fun <T> AuthRepository.runCatchingWithLog(block: () -> T): Result<T> = Result.runCatchingWithLog(block)
