/*
 * Keeps named Chrono timers in a concurrent map. Start creates or reuses a timer, stop halts it,
 * and setDuration installs one that reports a fixed length. getPayload reports every timer as a
 * non-negative delta. Each timer call is synchronized on that timer, and empty names are ignored
 * throughout.
 */
package com.npaw.analytics.video

import com.npaw.core.util.Chrono

import java.util.concurrent.ConcurrentHashMap

open class CustomChronos {
    private val chronosMap = ConcurrentHashMap<String, Chrono>()

    fun getPayload(): Map<String, Long> = when {
        chronosMap.isEmpty() -> emptyMap()
        else -> chronosMap.entries.associate { (key, chrono) ->
            val deltaTime = synchronized(chrono) { chrono.getDeltaTime(false) }
            // Negative deltas are reported as 0.
            key to deltaTime.coerceAtLeast(0L)
        }
    }

    fun remove(name: String) {
        if (name.isEmpty()) return

        chronosMap.remove(name)
    }

    fun reset() {
        chronosMap.clear()
    }

    fun setDuration(name: String, durationMs: Int) {
        if (name.isEmpty() || durationMs <= 0) return

        val chrono = Chrono()
        synchronized(chrono) {
            chrono.start()
            // Sets the offset to durationMs minus the value stop returns; for example, 500 ms and
            // a stop value of 2 give an offset of 498.
            chrono.setOffset(durationMs - chrono.stop())
        }
        chronosMap[name] = chrono
    }

    fun start(name: String) {
        if (name.isEmpty()) return

        val created = Chrono()
        // putIfAbsent returns any existing timer, so concurrent starts for one name share a single
        // Chrono, and calling start again restarts it.
        val chrono = chronosMap.putIfAbsent(name, created) ?: created
        synchronized(chrono) { chrono.start() }
    }

    fun stop(name: String) {
        if (name.isEmpty()) return

        // Stopping a name that was never started does nothing.
        val chrono = chronosMap[name] ?: return
        synchronized(chrono) { chrono.stop() }
    }
}
