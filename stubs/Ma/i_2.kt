package Ma

import kotlinx.serialization.json.put

/** R8-merged static facade (kotlinx-serialization-json builders, ...). */
object i_2 {
    /** `JsonObjectBuilder.put(key, value)` for a string (null puts JSON null). */
    fun N(builder: Q5.o_2, key: String, value: String?) = builder.a.put(key, value)

    /** kotlin-reflect `ReflectKotlinClass.Factory.create(klass)`: the class's Kotlin metadata, or null. */
    fun r(klass: Class<*>): Any? = KotlinClasses.create(klass)
}
