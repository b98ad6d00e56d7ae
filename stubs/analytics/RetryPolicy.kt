package analytics

/** Bitmovin Analytics `RetryPolicy` (stand-in in com.bitmovin.analytics.api). */
typealias RetryPolicy = com.bitmovin.analytics.api.RetryPolicy
