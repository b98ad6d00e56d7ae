package app.player

/** Receives the events a screen part sends to its owner. */
fun interface PlayerCallbacks {
    operator fun invoke(event: Any?)
}
