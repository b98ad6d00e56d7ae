package P4

import account.AccountRepository

/**
 * Account use cases of the view models, each holding the account repository. The release build
 * merged them into one class; [kind] tells which one an instance stands for.
 */
class AccountProvider(
    val repository: AccountRepository,
    val kind: Int,
)
