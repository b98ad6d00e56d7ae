package s

import androidx.collection.LongSparseArray

/** R8-merged `androidx.collection.LongSparseArray` (keys are pointer ids). */
class q_2(initialCapacity: Int) : LongSparseArray<Any?>(initialCapacity) {

    /** The array with the default capacity (the compiled code passes a null marker). */
    constructor(@Suppress("UNUSED_PARAMETER") marker: Any?) : this(10)

    /** `get(key)` */
    fun c(key: Long): Any? = get(key)

    /** `put(key, value)` */
    fun f(key: Long, value: Any?) = put(key, value)

    /** `remove(key)` */
    fun g(key: Long) = remove(key)
}
