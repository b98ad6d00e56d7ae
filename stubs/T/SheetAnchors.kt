@file:OptIn(ExperimentalMaterial3Api::class)

package T

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import androidx.compose.material3.SheetValue
import kotlinx.coroutines.CoroutineScope

/** Minified material3 `SheetValue`. */
typealias v0_2 = SheetValue

/** The sheet's anchored drag state as the compiled code reads it: [d] its `confirmValueChange`. */
class SheetAnchors(@JvmField val d: (Any?) -> Boolean)

/** `anchoredDraggableState` (internal to material3; only its value check is read). */
val SheetState.b: SheetAnchors
    get() = SheetAnchors(SheetStates.confirmValueChange(this)::invoke)

/** material3's `{ sheetState.hide() }` coroutine body ([continuation] is that of the compiled lambda). */
class X_2(private val sheetState: SheetState, @Suppress("UNUSED_PARAMETER") continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}
