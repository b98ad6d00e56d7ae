package analytics

import analytics2.EventBuilder

/**
 * Names the event match_schedule_opened and tags it with a fixed league property.
 */
object MatchScheduleTracker : (EventBuilder) -> Unit {
    override fun invoke(eventBuilder: EventBuilder) {
        eventBuilder.name = "match_schedule_opened"
        eventBuilder.addProperty("league", "Laliga")
    }
}
