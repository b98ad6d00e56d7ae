package app1001.common.domain.model.telecoms

import kotlinx.serialization.Serializable

/** How a telco activates the offer: not at all, by an OTP sent to the line, or by a program SMS. */
@Serializable
enum class TelecomFlowType { NONE, OTP, SMS }
