package analytics2

/**
 * What the app's analytics set-up block fills before the dispatcher is built from it.
 */
class AnalyticsConfig2 {
    /** Added to every event; null values are kept as they are. */
    var commonProperties: Map<String, String?>? = null

    /** The trackers every event goes to, in this order. */
    val handlers: ArrayList<Tracker> = ArrayList()
}
