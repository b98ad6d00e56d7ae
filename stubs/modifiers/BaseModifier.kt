package modifiers

import androidx.compose.ui.Modifier

/** The empty `Modifier` companion that modifier chains start from. */
object BaseModifier {
    val instance: Modifier = Modifier
}
