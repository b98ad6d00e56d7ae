package Ve

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.asStateFlow

/** kotlinx `ReadonlyStateFlow(flow)` (internal to kotlinx), i.e. `flow.asStateFlow()`. */
fun <T> b0_2(flow: MutableStateFlow<T>): StateFlow<T> = flow.asStateFlow()
