package d9

import kotlinx.coroutines.flow.StateFlow

/**
 * Minified controller of an unidentified library (its bound references are kinds 1-4 of
 * `app.dispatch3.FunctionDispatch`). Only the members those callers use: the state source
 * `b.a().h.a`, the flag [s] and the refresh [r].
 */
abstract class m_2(@JvmField val b: Source) {
    /** The flag the toggle callers set before refreshing. */
    @JvmField
    var s: Boolean = false

    /** Applies [s]. */
    abstract fun r()

    /** Gives the current session of the controller. */
    fun interface Source {
        fun a(): Session
    }

    /** A session holding the state store [h]. */
    class Session(@JvmField val h: Store)

    /** Holds the controller's state flow [a]. */
    class Store(@JvmField val a: StateFlow<L9.a_2>)
}
