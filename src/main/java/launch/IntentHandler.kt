package launch

import android.content.Intent
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import launchmodel.LaunchViewModel
import launchstate.LaunchState

/** Hands the launch intent to the launch view model once. */
object IntentHandler {

    /** Hands [intent] to [viewModel] unless [state] says it was handled. */
    @Composable
    fun HandleIntent(intent: Intent, state: LaunchState, viewModel: LaunchViewModel) {
        LaunchedEffect(intent) {
            if (!state.isIntentHandled) viewModel.handleIntent(intent)
        }
    }

    /** [HandleIntent] called the way compiled code calls it. */
    @Suppress("UNCHECKED_CAST")
    @JvmName("HandleIntentCompiled")
    fun HandleIntent(intent: Intent, state: LaunchState, viewModel: LaunchViewModel, composer: Composer, changed: Int) {
        val body: @Composable () -> Unit = { HandleIntent(intent, state, viewModel) }
        (body as (Composer, Int) -> Unit).invoke(composer, changed)
    }
}
