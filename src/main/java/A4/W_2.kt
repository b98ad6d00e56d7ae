package A4

import kotlinx.coroutines.flow.Flow

/** A settings source of three flows ([d], [g], [l_2]) that a view combines into one state. */
class W_2(
    val d: Flow<Any?>,
    val g: Flow<Any?>,
    val l_2: Flow<Any?>,
)
