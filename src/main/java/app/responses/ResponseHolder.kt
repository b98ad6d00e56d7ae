package app.responses

/** Holds a response's items until they are mapped. */
fun interface ResponseHolder {
    fun response(): List<Any?>
}
