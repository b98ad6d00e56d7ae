package app.api

/** Headers that every request of a gateway client carries. */
interface ApiDefaults {
    val headers: Map<String, String>
}
