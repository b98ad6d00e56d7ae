package D4

import app.auth.AccountRepository

/** The catalogue side of the gateway, reached through the account's gateway client. */
class ContentRepository(val account: AccountRepository)
