package analytics2

/**
 * The app's analytics entry point, built once from the set-up block given at application start.
 */
interface AnalyticsProvider {
    companion object : SynchronizedLazy() {
        init {
            initializer = TrackingAction.CREATE_DISPATCHER
        }

        /** Builds the dispatcher from [block] the first time; later calls keep the first one. */
        fun initialize(block: (AnalyticsConfig2) -> Unit): AnalyticsProvider = get(block) as AnalyticsProvider

        fun tracker(): AnalyticsProvider =
            value as AnalyticsProvider? ?: throw IllegalStateException("Analytics are not initialized")
    }
}
