package app1001.common.domain.model.device

import kotlinx.serialization.Serializable

/** The app's name and version name ("2.36.0"), as reported to the backend and analytics. */
@Serializable
data class AppInfo(
    val name: String,
    val version: String,
)
