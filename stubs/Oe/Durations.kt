package Oe

import kotlin.time.Duration
import kotlin.time.DurationUnit
import kotlin.time.toDuration

/** Minified `kotlin.time.DurationUnit`. */
typealias c_2 = DurationUnit

/** Minified `kotlin.time.DurationKt`. */
object a_2 {
    /** `value.toDuration(unit)` */
    fun g(value: Double, unit: DurationUnit): Duration = value.toDuration(unit)
}
