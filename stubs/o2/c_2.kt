package o2

import androidx.compose.ui.unit.Velocity

/** R8-merged static facade (ui.unit and friends). */
object c_2 {
    /** `VelocityKt.Velocity(x, y)` */
    fun o(x: Float, y: Float): Velocity = Velocity(x, y)
}
