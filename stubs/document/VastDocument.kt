// Stand-in for the Bitmovin Player SDK's VAST ad handling (not served here).
package document

/** A parsed VAST document: its [version], its ads and the error URLs it names. */
class VastDocument(
    val version: Double,
    val ads: List<Any?>,
    val errors: List<String>,
)
