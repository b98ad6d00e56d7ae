package l9

import android.os.Handler

/**
 * Minified handler of an unidentified library (its bound references are kinds 16-20 of
 * `app.dispatch3.FunctionDispatch`): [a] is the target its tasks act on, [b] the Android handler
 * they are posted to.
 */
abstract class h_2(@JvmField val a: Any?, @JvmField val b: Handler) {
    /** Whether the target is currently shown. */
    abstract fun a(): Boolean

    /** Shows or hides the target. */
    abstract fun e(visible: Boolean)
}
