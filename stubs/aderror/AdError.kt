// Stand-in for the Bitmovin Analytics SDK (not served here): ad errors and their severity.
package aderror

/** Extra details of an ad error. */
class AdErrorDetails(val details: Map<String, String> = emptyMap())

enum class AdErrorSeverity { INFO, WARNING, CRITICAL }

/**
 * An ad error; VAST codes 100–399 (XML, wrapper and linear problems) end the ad, so they are
 * critical, and the rest are warnings.
 */
class AdError(val code: Int, val message: String, val details: AdErrorDetails) {
    val severity: AdErrorSeverity
        get() = if (code in 100..399) AdErrorSeverity.CRITICAL else AdErrorSeverity.WARNING
}
