package P4

import account.AccountRepository

/**
 * Account-backed use cases of the subscription and profile screens, each holding the account
 * repository. The release build merged them into one class; [kind] tells which one an instance
 * stands for.
 */
class SubscriptionProvider(
    val repository: AccountRepository,
    val kind: Int,
)
