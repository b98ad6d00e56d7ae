package datetime

import java.time.LocalDateTime
import java.time.OffsetDateTime
import java.time.ZoneId

/** The local date and time now, in the device's zone. */
fun currentLocalDateTime(): LocalDateTime = LocalDateTime.now(ZoneId.systemDefault())

/**
 * This ISO-8601 date and time in the device's zone: one with an offset ("2025-01-31T10:00:00Z")
 * is moved to the device's zone, one without is taken as local already.
 */
fun String.toLocalDateTime(): LocalDateTime =
    runCatching { OffsetDateTime.parse(this).atZoneSameInstant(ZoneId.systemDefault()).toLocalDateTime() }
        .getOrElse { LocalDateTime.parse(this) }
