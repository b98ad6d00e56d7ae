package analytics2

/**
 * One analytics back end that [CompositeEventDispatcher] fans events out to.
 */
interface Tracker {
    /** Only enabled trackers are started when the dispatcher is built. */
    fun isEnabled(): Boolean

    fun start()

    fun track(event: TrackedEvent)

    /** Asks the back end to send what it has queued; the dispatcher passes 2 after each event. */
    fun dispatch(reason: Int)
}
