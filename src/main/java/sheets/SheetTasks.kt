@file:OptIn(ExperimentalMaterial3Api::class)

package sheets

import androidx.compose.material3.ExperimentalMaterial3Api
import androidx.compose.material3.SheetState
import kotlinx.coroutines.CoroutineScope

/** Hides a bottom sheet ([continuation] is that of the compiled lambda). */
class HideSheetJob(private val sheetState: SheetState, @Suppress("UNUSED_PARAMETER") continuation: Any?) :
    suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
    }
}

/** Hides a bottom sheet, then runs [action]. */
class HideThenRunTask(
    private val sheetState: SheetState,
    private val action: () -> Unit,
    @Suppress("UNUSED_PARAMETER") continuation: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        sheetState.hide()
        action()
    }
}

/**
 * Runs [action] once the sheet's hide job ends and the sheet is no longer visible ([code] names
 * the sheet that asked for it).
 */
class SheetCompletion(
    private val sheetState: SheetState,
    private val action: () -> Unit,
    @Suppress("unused") private val code: Int,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) {
        if (!sheetState.isVisible) action()
    }
}
