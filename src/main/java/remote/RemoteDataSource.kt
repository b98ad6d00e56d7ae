package remote

/** The remote side of the account data; the account repository takes one but calls the gateway clients itself. */
class RemoteDataSource
