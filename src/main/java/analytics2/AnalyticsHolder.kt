package analytics2

/** The analytics singleton under the name the launch tracking uses. */
object AnalyticsHolder {
    fun get(): AnalyticsProvider = AnalyticsProvider.tracker()
}
