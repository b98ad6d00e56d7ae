package P4

import account.AccountRepository

/** Reads the signed-in user's account details for a view model. */
class AccountReader(val repository: AccountRepository)
