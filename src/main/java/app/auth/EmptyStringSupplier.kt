/*
 * Declares a String-supplying functional interface with three named instances, all returning an
 * empty string.
 */
package app.auth

/**
 * Supplier de cadena vacía.
 */
fun interface EmptyStringSupplier {
    operator fun invoke(): String

    companion object {
        val EMPTY_PRIMARY = EmptyStringSupplier { "" }
        val EMPTY_SECONDARY = EmptyStringSupplier { "" }
        val EMPTY_TERTIARY = EmptyStringSupplier { "" }
    }
}
