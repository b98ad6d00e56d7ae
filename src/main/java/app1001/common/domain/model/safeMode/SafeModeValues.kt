package app1001.common.domain.model.safeMode

/** The family (safe) mode setting as the gateway stores it ("on"/"off"). */
enum class SafeModeValues(val value: String) {
    ON("on"),
    OFF("off");

    companion object {
        /** The setting for a stored value; anything unknown counts as OFF. */
        fun valueFor(value: String?): SafeModeValues = entries.firstOrNull { it.value.equals(value, ignoreCase = true) } ?: OFF
    }
}
