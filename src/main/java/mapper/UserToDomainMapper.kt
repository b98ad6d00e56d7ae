package mapper

/** Maps the gateway's user records to domain users; the account repository takes one but reads the typed answers directly. */
class UserToDomainMapper
