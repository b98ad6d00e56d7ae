package app1001.common.domain.model.subscription

import kotlinx.serialization.Serializable

/** Whether the user's telco line qualifies for the telco offer. */
@Serializable
enum class EligibilityStatus { ELIGIBLE, NOT_ELIGIBLE, UNKNOWN }
