package La

/** kotlin-reflect's class-loading facade. */
object c_2 {
    /** `tryLoadClass(name)` on [loader]: the class, or null when it is not there. */
    fun S(name: String, loader: ClassLoader): Class<*>? = try {
        Class.forName(name, false, loader)
    } catch (e: ClassNotFoundException) {
        null
    }
}
