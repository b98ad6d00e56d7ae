// Stand-in for the Bitmovin Player SDK's VAST ad handling (not served here).
package vast

/** One <Ad> of a VAST document. */
open class Ad(
    val id: String?,
    /** Position of the ad in an ad pod; null for a stand-alone ad. */
    private val sequence: Int?,
) {
    fun sequence(): Int? = sequence
}

/** A <Wrapper> ad: it points at another VAST document through [adTagUri]. */
class WrapperAd(
    id: String?,
    sequence: Int?,
    val adTagUri: String,
    /** Whether more than one ad of the wrapped document may play. */
    val allowMultipleAds: Boolean = false,
    /** Whether the wrapped document may itself be a wrapper; null means it may. */
    val followAdditionalWrappers: Boolean? = null,
) : Ad(id, sequence)
