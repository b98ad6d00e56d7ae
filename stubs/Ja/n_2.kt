package Ja

import androidx.compose.runtime.Composer
import androidx.compose.ui.input.pointer.PointerInputChange
import androidx.compose.ui.input.pointer.util.VelocityTracker
import androidx.compose.ui.input.pointer.util.addPointerInputChange

/** R8-merged Compose UI statics. */
object n_2 {
    /** `VelocityTracker.addPointerInputChange(change)` */
    fun y(tracker: VelocityTracker, change: PointerInputChange) = tracker.addPointerInputChange(change)

    /**
     * Unidentified composable `(action, S4.i_2)` (only use: SubscriptionLambda kind 3, a restart
     * lambda no code builds); it hands the call on to [content].
     */
    fun e(action: () -> Unit, content: S4.i_2, composer: Composer, changed: Int) = content.a(action, composer, changed)
}
