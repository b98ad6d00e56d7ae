package W

/** R8 outline of a three-part string concatenation. */
object Z_2 {
    fun s(a: String, b: String, c: String): String = a + b + c
}
