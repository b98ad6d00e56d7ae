package handlers

/** Receives the items of a collected stream, one at a time. */
fun interface ItemHandler {
    fun handle(item: Any?)
}
