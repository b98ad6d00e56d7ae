package mapper

/** Maps the gateway's favourite records to domain items; the account repository takes one but returns the records as they come. */
class FavoriteToDomainMapper
