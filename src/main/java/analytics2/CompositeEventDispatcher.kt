/*
 * Sends each event to a list of trackers and merges shared common properties into every event.
 * Trackers that report enabled are started once, at construction. trackEvent sends an event that
 * has only a name. track runs a setup block on a fresh EventBuilder and builds the event from it.
 * Both pass the event to each tracker in list order and call dispatch(2) right after each track
 * call.
 */
package analytics2

import logging.ErrorReporter

class CompositeEventDispatcher(
    val trackers: ArrayList<Tracker>,
    val commonProperties: Map<String, String>?,
) : AnalyticsProvider {

    init {
        // Disabled trackers are not started here, but the loops below still send them track and
        // dispatch calls.
        for (trackers in trackers) {
            if (trackers.isEnabled()) trackers.start()
        }
    }

    fun trackEvent(name: String) {
        val event: TrackedEvent
        run {
            val properties2 = lazy(LinkedHashMapFactory)
            // An empty name throws before any tracker is called.
            if (name.length == 0) {
                throw IllegalArgumentException("Events should contain a name look at EVENT annotation class")
            }
            val value = properties2.value
            var properties3: Map<String, String>? = value
            val commonProperties = this.commonProperties
            // The newly created map is never null, so the event gets its own map holding the
            // common properties, or an empty map when there are none.
            if (properties3 != null) {
                if (commonProperties != null && commonProperties.isNotEmpty()) {
                    value.putAll(commonProperties)
                }
            } else {
                properties3 = commonProperties
            }

            event = TrackedEvent(name, properties3, null)
        }
        if (event.name.length > 0) {
            for (trackers in trackers) {
                trackers.track(event)
                trackers.dispatch(2)
            }
        }
    }

    fun track(setup: Function1<EventBuilder, Any?>) {
        val eventBuilder = EventBuilder()
        setup.invoke(eventBuilder)
        // build throws IllegalArgumentException when the setup block set no name or an empty one.
        val build = eventBuilder.build(commonProperties)
        if (build.name.length > 0) {
            for (trackers in trackers) {
                trackers.track(build)
                trackers.dispatch(2)
            }
            // The exception is logged once, after every tracker has the event.
            val exception = build.exception
            if (exception != null) {
                ErrorReporter.report(null, exception)
            }
        }
    }
}
