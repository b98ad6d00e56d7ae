// Stand-in for the Bitmovin Player SDK (not served here): the event base type and the listener
// registry behind Player.on/next/off, with only the members the app's files call.
package com.bitmovin.player.api.event

import kotlin.reflect.KClass

/** Base of every player and source event; [timestamp] is the wall-clock time it was made. */
abstract class Event {
    var timestamp: Long = System.currentTimeMillis()
}

/** Subscribes listeners to events by class. */
interface EventEmitter<E : Event> {
    /** Calls [action] for every event of [eventClass] (or a subclass) until it is removed. */
    fun <T : E> on(eventClass: KClass<T>, action: (T) -> Unit)

    /** Calls [action] for the next event of [eventClass] only. */
    fun <T : E> next(eventClass: KClass<T>, action: (T) -> Unit)

    /** Removes [action] from the listeners of [eventClass]. */
    fun <T : E> off(eventClass: KClass<T>, action: (T) -> Unit)

    /** Removes [action] from every event class it listens to. */
    fun <T : E> off(action: (T) -> Unit)
}

/**
 * The listener table. Emission walks a snapshot, so a listener may add or remove listeners while
 * it runs; one-shot listeners are dropped before they are called.
 */
internal class EventRegistry<E : Event> : EventEmitter<E> {
    private class Entry(val eventClass: KClass<*>, val action: (Nothing) -> Unit, val once: Boolean)

    private val entries = mutableListOf<Entry>()

    override fun <T : E> on(eventClass: KClass<T>, action: (T) -> Unit) {
        synchronized(entries) { entries += Entry(eventClass, action, false) }
    }

    override fun <T : E> next(eventClass: KClass<T>, action: (T) -> Unit) {
        synchronized(entries) { entries += Entry(eventClass, action, true) }
    }

    override fun <T : E> off(eventClass: KClass<T>, action: (T) -> Unit) {
        synchronized(entries) { entries.removeAll { it.eventClass == eventClass && it.action == action } }
    }

    override fun <T : E> off(action: (T) -> Unit) {
        synchronized(entries) { entries.removeAll { it.action == action } }
    }

    fun clear() {
        synchronized(entries) { entries.clear() }
    }

    @Suppress("UNCHECKED_CAST")
    fun emit(event: E) {
        val matching = synchronized(entries) {
            val hits = entries.filter { it.eventClass.isInstance(event) }
            entries.removeAll { it.once && it in hits }
            hits
        }
        for (entry in matching) (entry.action as (E) -> Unit).invoke(event)
    }
}
