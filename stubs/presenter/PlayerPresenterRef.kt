// Stand-in for Bitmovin Player SDK internals (not served here): the ad SDK's callback into the
// ad player bridge (the IMA VideoAdPlayerCallback role).
package presenter

interface PlayerPresenterRef {
    /** An ad event about the ad media [source]. */
    fun onAdEvent(source: Any?)

    /** The ad's state changed (started, progressed a quartile, ended). */
    fun onAdStateChanged()
}
