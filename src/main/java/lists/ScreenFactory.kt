package lists

import java.util.Collections

/** Read-only copies of component lists. */
object ScreenFactory {
    /** A copy that later changes to [list] don't reach and that can't itself be changed. */
    fun <T> copyOf(list: List<T>): List<T> = when (list.size) {
        0 -> emptyList()
        1 -> listOf(list.first())
        else -> Collections.unmodifiableList(ArrayList(list))
    }
}
