package app.session.logging

/** Minified Amplitude Session Replay `RREvent` (named in the storeEvent signature). */
typealias m0_2 = com.amplitude.sessionreplay.transform.rrweb.RREvent
