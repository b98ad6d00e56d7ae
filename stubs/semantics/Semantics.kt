package semantics

import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.stateDescription

object SemanticsHelpers {
    /** Announces [value] as the node's state description. */
    fun applyValue(receiver: SemanticsPropertyReceiver, value: Any?) {
        receiver.stateDescription = value?.toString().orEmpty()
    }
}
