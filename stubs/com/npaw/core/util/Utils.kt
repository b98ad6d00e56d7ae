// Stand-in for the NPAW (Youbora) SDK (not served here): helpers and the stopwatch the analytics
// time things with.
package com.npaw.core.util

import android.content.Context
import android.os.SystemClock

object Utils {
    /** The app's label as the launcher shows it. */
    fun getApplicationName(context: Context): String =
        context.applicationInfo.loadLabel(context.packageManager).toString()
}

/**
 * A stopwatch in milliseconds. [getDeltaTime] is the time from [start] to [stop] (or to now while
 * running) plus the offset; -1 before it was started.
 */
class Chrono {
    var startTime: Long? = null
        private set
    var stopTime: Long? = null
        private set
    private var offset: Long = 0L

    private fun now(): Long = SystemClock.elapsedRealtime()

    fun start() {
        startTime = now()
        stopTime = null
    }

    /** Stops the watch and returns the measured time. */
    fun stop(): Long {
        stopTime = now()
        return getDeltaTime(false)
    }

    /** The measured time; with [stop] the watch is stopped first if it runs. */
    fun getDeltaTime(stop: Boolean): Long {
        val start = startTime ?: return -1L
        if (stop && stopTime == null) stopTime = now()
        return (stopTime ?: now()) - start + offset
    }

    fun setOffset(offset: Long) {
        this.offset = offset
    }

    fun reset() {
        startTime = null
        stopTime = null
        offset = 0L
    }
}
