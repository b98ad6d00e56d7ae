package Qf

import androidx.compose.runtime.MutableState
import kotlin.coroutines.Continuation
import kotlinx.coroutines.CoroutineScope

/**
 * The season selector's effect, restarted on every open and close of its menu ([expanded]). The
 * first commit has only its constructor call; no body of it is in the tree, so it runs no step.
 */
@Suppress("UNUSED_PARAMETER")
fun m_2(expanded: MutableState<Boolean>, continuation: Continuation<*>?): suspend CoroutineScope.() -> Unit = {}
