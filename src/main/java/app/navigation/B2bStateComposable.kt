/*
 * Adapts the B2B state screen to a (Composer, Int) lambda: invoking it calls
 * B2bScreens.b2bStateScreen with the captured state and dispatcher on the given composer. Both
 * caseId branches make the same call, with flags from updateChangedFlags(1).
 */
package app.navigation

import androidx.compose.runtime.Composer
import app.player2.PlayerActionDispatcher
import app1001.common.domain.model.subscription.B2bState
import b2b.B2bScreens
import composestate.ComposeRuntime

/**
 * Shows the B2B state UI.
 */
class B2bStateComposable(
    val state: B2bState,
    val onAction: PlayerActionDispatcher,
    changed: Int,
    val caseId: Int,
) : (Composer, Int) -> Unit {

    override fun invoke(composer: Composer, changed: Int) {
        when (caseId) {
            0 -> {
                val flags = ComposeRuntime.updateChangedFlags(1)
                B2bScreens.b2bStateScreen(state, onAction, composer, flags)
            }
            else -> {
                val flags = ComposeRuntime.updateChangedFlags(1)
                B2bScreens.b2bStateScreen(state, onAction, composer, flags)
            }
        }
    }
}
