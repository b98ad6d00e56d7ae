package mapper

/** Maps the gateway's asset records to domain assets; the account repository takes one but passes catalogue answers on as JSON. */
class AssetToDomainMapper
