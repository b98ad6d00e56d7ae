package app.effects

/** Signs the user out (the More screen's confirmed logout). */
fun interface StringConsumer {
    fun logout()
}
