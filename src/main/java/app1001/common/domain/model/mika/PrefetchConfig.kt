package app1001.common.domain.model.mika

import kotlinx.serialization.Serializable

/** Whether the first launch on Wi-Fi warms the content caches. */
@Serializable
data class PrefetchConfig(
    val enable: Boolean = false,
)
