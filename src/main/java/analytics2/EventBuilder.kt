/*
 * Collects an event name, an optional exception and a lazily created ordered property map, then
 * turns them into a TrackedEvent. Setup blocks call addProperty or addProperties and set name.
 * build must come last and needs a non-empty name.
 */
package analytics2

class EventBuilder {
    /**
     * The map comes from LinkedHashMapFactory, so keys keep their insertion order in the built
     * event.
     */
    val lazyProperties = lazy(LinkedHashMapFactory)
    var name: String? = null
    var exception: Throwable? = null

    fun getProperties(): MutableMap<String, String>? {
        return this.lazyProperties.value
    }

    // Keeps the first value set for a key.
    fun addProperty(key: String, value: String) {
        val properties = getProperties()
        if (properties != null) {
            if (properties.containsKey(key)) {
                return
            } else {
                properties[key] = value
            }
        }
    }

    /**
     * Properties passed in are copied over the builder's own, so a common property with the same
     * key wins; for example, builder source_screen=home plus map source_screen=tv ends as tv.
     */
    fun build(map: Map<String, String>?): TrackedEvent {
        val str = this.name
            if (str != null) {
                if (!(str.length == 0)) {
                    val properties: MutableMap<String, String>? = getProperties()
                    if (properties != null) {
                        if (map != null && map.isNotEmpty()) {
                            val linkedHashMap = properties
                            linkedHashMap.putAll(map)
                        }
                        val properties2 = properties
                        // The event holds this builder's own map, not a copy, so later changes to
                        // the builder show up in the event.
                        return TrackedEvent(str, properties2, this.exception)
                    }
                    return TrackedEvent(str, map, this.exception)
                }
            }
        throw IllegalArgumentException("Events should contain a name look at EVENT annotation class")
    }

    /**
     * Unlike addProperty, this overwrites values already present for a key.
     */
    fun addProperties(properties: Map<String, String>) {
        val properties2 = getProperties()
        if (properties2 != null) {
            for (mutableEntry in properties.entries) {
                properties2[mutableEntry.key] = mutableEntry.value
            }
        }
    }
}
