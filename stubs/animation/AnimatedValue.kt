package animation

import androidx.compose.runtime.State

/** An animated value as a state (e.g. an `animateFloatAsState` result). */
typealias AnimatedValue = State<*>

/** `value` */
fun State<*>.currentValue(): Any? = value
