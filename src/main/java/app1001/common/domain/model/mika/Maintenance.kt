package app1001.common.domain.model.mika

import java.time.OffsetDateTime
import java.time.format.DateTimeFormatter
import kotlinx.serialization.Serializable

/**
 * Maintenance announced by the configuration. [mode] "none" means none; "full" covers the whole
 * app; "partial" covers only the [sections] listed (by title, page id or menu name). [type] is
 * "planned" or "unplanned"; [expectedResumeTime] is an ISO-8601 time, empty when unknown.
 */
@Serializable
data class Maintenance(
    val mode: String = MODE_NONE,
    val type: String = TYPE_PLANNED,
    val expectedResumeTime: String = "",
    val sections: List<String> = emptyList(),
) {

    fun isActive(): Boolean = mode != MODE_NONE && mode.isNotEmpty()

    fun isFull(): Boolean = mode == MODE_FULL

    fun isUnplanned(): Boolean = type == TYPE_UNPLANNED

    /** True when this maintenance covers the section named by any of the three keys. */
    fun affectsSection(title: String, pageId: String, name: String): Boolean = when (mode) {
        MODE_FULL -> true
        MODE_PARTIAL -> sections.any { it.isNotEmpty() && (it == title || it == pageId || it == name) }
        else -> false
    }

    /** The resume time as "HH:mm" in the device's zone, or "" when none or unreadable. */
    fun formattedExpectedResumeTime(): String = runCatching {
        OffsetDateTime.parse(expectedResumeTime)
            .atZoneSameInstant(java.time.ZoneId.systemDefault())
            .format(DateTimeFormatter.ofPattern("HH:mm"))
    }.getOrDefault("")

    companion object {
        const val MODE_NONE = "none"
        const val MODE_FULL = "full"
        const val MODE_PARTIAL = "partial"
        const val TYPE_PLANNED = "planned"
        const val TYPE_UNPLANNED = "unplanned"
    }
}
