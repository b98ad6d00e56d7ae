package Ve

import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine

/** R8-merged `kotlinx.coroutines.flow` statics. */
object h0_2 {
    /** `MutableStateFlow(value)` */
    fun <T> c(value: T): kotlinx.coroutines.flow.MutableStateFlow<T> = kotlinx.coroutines.flow.MutableStateFlow(value)

    /** `combine(flow1, flow2, flow3, transform)` */
    fun <T1, T2, T3, R> j(flow1: Flow<T1>, flow2: Flow<T2>, flow3: Flow<T3>, transform: suspend (T1, T2, T3) -> R): Flow<R> =
        combine(flow1, flow2, flow3, transform)
}
