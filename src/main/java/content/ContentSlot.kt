package content

import androidx.compose.runtime.Composable

/** A piece of composable content handed to a layout to place. */
typealias ContentSlot = @Composable () -> Unit
