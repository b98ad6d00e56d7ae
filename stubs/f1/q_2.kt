package f1

import androidx.compose.ui.unit.Velocity

/** Minified `androidx.compose.ui.unit.Velocity` statics. */
object q_2 {
    /** `getX-impl` */
    fun b(velocity: Velocity): Float = velocity.x

    /** `getY-impl` */
    fun c(velocity: Velocity): Float = velocity.y

    /** `toString-impl` */
    fun g(velocity: Velocity): String = velocity.toString()
}
