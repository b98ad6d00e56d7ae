package u

import android.view.ViewConfiguration

/** Compose foundation's fling friction (`platformFlingScrollFriction`). */
object C_2 {
    val a: Float get() = ViewConfiguration.getScrollFriction()
}
