package accountimpl

import datasource.LocalUserAuthDataSource

/** An account repository that can tell whether a user is signed in (through its [accountManager]). */
interface SubscriptionDeeplink {
    val accountManager: LocalUserAuthDataSource
}
