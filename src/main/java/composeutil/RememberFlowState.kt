package composeutil

import androidx.compose.runtime.Composable
import androidx.compose.runtime.State
import androidx.compose.runtime.collectAsState
import kotlinx.coroutines.flow.StateFlow

/** The flow's current value as Compose state, updated as the flow emits. */
@Composable
fun <T> rememberFlowState(flow: StateFlow<T>): State<T> = flow.collectAsState()
