package semantics

import androidx.compose.runtime.State
import androidx.compose.ui.semantics.SemanticsPropertyReceiver
import androidx.compose.ui.semantics.stateDescription

/** Compose `SemanticsPropertyReceiver`. */
typealias PropertyReceiver = SemanticsPropertyReceiver

/** A state whose value a node announces. */
typealias SemanticsValue = State<*>

object SemanticsHelpers {
    /** Announces [value] as the node's state description. */
    fun applyValue(receiver: SemanticsPropertyReceiver, value: Any?) {
        receiver.stateDescription = value?.toString().orEmpty()
    }
}
