// Stand-in for the Amplitude Session Replay SDK (not served here): the event serializer.
package app.session.logging

import com.google.gson.Gson

/** Serializes recorded events with the Gson instance [a]. */
class l0_2(@JvmField val a: Gson)
