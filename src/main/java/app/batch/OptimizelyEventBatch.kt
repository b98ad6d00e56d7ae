package app.batch

/** Events gathered to be sent together. */
class OptimizelyEventBatch {
    private val events = ArrayList<Any>()

    @Synchronized
    fun add(event: Any) {
        events.add(event)
    }

    /** The events gathered so far, which leave the batch. */
    @Synchronized
    fun drain(): List<Any> = ArrayList(events).also { events.clear() }
}
