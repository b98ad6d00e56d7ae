package app1001.common.domain.model

import kotlinx.serialization.Serializable

/** A plain gateway answer: "ok" on success. */
@Serializable
data class StatusResponse(val status: String = "", val message: String = "")
