package analytics

/** The analytics dispatcher, under the name the browse callbacks cast it to. */
typealias DefaultTracker = analytics2.CompositeEventDispatcher

/** An event being set up, under the name the screen callbacks use. */
typealias TrackEvent = analytics2.EventBuilder
