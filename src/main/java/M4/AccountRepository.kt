package M4

/** The generated code's name for the account repository (gateway account and TV linking). */
typealias AccountRepository = account.AccountRepository
