@file:OptIn(ExperimentalMaterial3Api::class)

package T

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState

/** Minified material3 `SheetState` (callers opt in to the experimental material3 API). */
typealias u0_2 = SheetState

/** `hide()`: animates the sheet out of view. */
suspend fun SheetState.b() = hide()
