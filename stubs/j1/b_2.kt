package j1

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.popup

/** Compose UI popup semantics block. */
object b_2 {
    /** `{ popup() }` */
    val k: SemanticsPropertyReceiver.() -> Unit = { popup() }
}
