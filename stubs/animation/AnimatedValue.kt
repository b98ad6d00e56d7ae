package animation

import androidx.compose.runtime.State

/** `value` */
fun State<*>.currentValue(): Any? = value
