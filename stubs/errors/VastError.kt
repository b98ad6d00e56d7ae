// Stand-in for the Bitmovin Player SDK's VAST ad handling (not served here).
package errors

/** VAST error kinds, each with the error code the VAST specification gives it. */
enum class VastErrorType(val code: Int) {
    XmlParsingError(100),
    GeneralWrapperError(300),
    WrapperErrorTooManyWrappers(302),
    WrapperErrorNoVastResponse(303),
}

/** A VAST error with its [message]. */
class VastError(val message: String, val type: VastErrorType)
