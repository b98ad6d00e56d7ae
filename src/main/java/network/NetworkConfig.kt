package network

/** How the gateway calls are made: per-request time limit and how often a failed connection is tried again. */
data class NetworkConfig(
    val requestTimeoutMillis: Long = 30_000L,
    val connectTimeoutMillis: Long = 15_000L,
    /** Extra attempts after an I/O failure; HTTP errors are never retried. */
    val retryCount: Int = 1,
)
