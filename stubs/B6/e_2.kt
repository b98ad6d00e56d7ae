package B6

/**
 * A singleton initializer lambda of the merged lazies. Its body was not recovered (only its use
 * as `lazy(e_2.g)` is); it makes an empty map.
 */
object e_2 {
    val g: () -> Any = { HashMap<Any?, Any?>() }
}
