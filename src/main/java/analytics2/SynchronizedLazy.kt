/*
 * Holds a value that is computed on the first get by running the initializer with the argument
 * passed to get.
 */
package analytics2

// Computes the value once from the initializer, using double-checked locking.
abstract class SynchronizedLazy {
    var initializer: TrackingAction? = null

    @Volatile
    var value: Any? = null

    fun get(lambda: Function1<*, *>): Any? {
        // After the first success this unlocked volatile read returns at once and skips the lock.
        val _v1 = value
        if (_v1 != null) {
            return _v1
        }
        return synchronized(this) {
            val _v2 = value
            return if (_v2 != null) {
                _v2
            } else {
                val typedValue = this.initializer!!.invoke(lambda)
                value = typedValue
                // The initializer is dropped once the value is stored; later calls return early at
                // the unlocked check.
                initializer = null
                typedValue
            }
        }
    }
}
