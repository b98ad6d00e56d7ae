package app1001.common.domain.model.mika

import kotlinx.serialization.Serializable

/** Branding of the app: the header logo (a resizer path or a full URL; empty for the bundled logo). */
@Serializable
data class Branding(
    val headerLogo: String = "",
)
