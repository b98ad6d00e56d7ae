// Stand-in for Bitmovin Player SDK internals (not served here).
package client

/** Requests ad responses (VAST/VMAP documents) from an ad server; [fetch] returns the document text. */
class AdClient(private val fetch: suspend (url: String) -> String) {
    suspend fun request(url: String): String = fetch(url)
}
