/*
 * Supplies one shared, stateless function object that always returns an empty string.
 */
package app.media.repository

class EmptyStringProvider : () -> String {
    override fun invoke(): String = ""

    companion object {
        val EMPTY = EmptyStringProvider()
    }
}
