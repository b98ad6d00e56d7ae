// Stand-in for Bitmovin Player SDK internals (not served here): an observed property.
package observe

import kotlin.properties.ReadWriteProperty
import kotlin.reflect.KProperty

/**
 * A property whose changes are told to [owner] when it is a [Listener]; [kind] tells the owner's
 * properties apart.
 */
class TrackerProperty<T>(private val owner: Any, private val kind: Int, initial: T? = null) : ReadWriteProperty<Any?, T?> {
    private var value: T? = initial

    /** Told when an observed property of its own changes. */
    fun interface Listener {
        fun onPropertyChanged(kind: Int, old: Any?, new: Any?)
    }

    override fun getValue(thisRef: Any?, property: KProperty<*>): T? = value

    override fun setValue(thisRef: Any?, property: KProperty<*>, value: T?) {
        val old = this.value
        this.value = value
        if (old != value) (owner as? Listener)?.onPropertyChanged(kind, old, value)
    }
}
