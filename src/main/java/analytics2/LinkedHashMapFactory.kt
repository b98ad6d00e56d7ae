/*
 * Supplies a new, empty, insertion-ordered mutable map on each call.
 */
package analytics2

object LinkedHashMapFactory : Function0<MutableMap<String, String>> {
    override fun invoke(): MutableMap<String, String> {
        return LinkedHashMap()
    }
}
