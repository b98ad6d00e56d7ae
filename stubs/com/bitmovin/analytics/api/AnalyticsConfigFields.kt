package com.bitmovin.analytics.api

/** `AnalyticsConfig.retryPolicy` under its R8 field name. */
val AnalyticsConfig.d: RetryPolicy get() = retryPolicy

/** `AnalyticsConfig.backendUrl` under its R8 field name. */
val AnalyticsConfig.e: String get() = backendUrl
