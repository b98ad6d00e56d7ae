package widgets

import androidx.compose.material3.minimumInteractiveComponentSize
import androidx.compose.ui.Modifier
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics

/** A player control: at least the touch-target size, announced as a button. */
fun Modifier.playerButton(): Modifier = this
    .minimumInteractiveComponentSize()
    .semantics { role = Role.Button }
