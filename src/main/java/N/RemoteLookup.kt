package N

/** A lookup of a value by name at a remote service. */
interface RemoteLookup {
    suspend fun lookup(query: String): Result<Any?>
}
