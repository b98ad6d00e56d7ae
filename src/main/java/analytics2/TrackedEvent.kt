/*
 * Holds one event for the trackers: its name, optional properties and optional exception.
 */
package analytics2

data class TrackedEvent(
    val name: String,
    val properties: Map<String, String>?,
    val exception: Throwable?,
) {
    override fun toString(): String {
        return "Event(name=$name, properties=$properties, exception=$exception)"
    }
}
