package flinging

/** Receives a scroll delta along the scroll axis (Compose Scrollable's drag-to-delta step). */
fun interface FloatReceiver {
    fun accept(value: Float)
}
