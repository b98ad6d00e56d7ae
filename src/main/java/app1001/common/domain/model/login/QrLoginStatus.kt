package app1001.common.domain.model.login

import kotlinx.serialization.Serializable

/** State of a TV sign-in by QR code: waiting to be scanned, approved on a phone and handed over, or expired. */
@Serializable
enum class QrLoginStatus { PENDING, APPROVED, CONSUMED, EXPIRED }
