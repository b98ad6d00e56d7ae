/*
 * Reruns the activation button composable with the captured enabled flag, modifier and content
 * whenever a composer invokes this object. The changed constructor value is accepted but not
 * stored.
 */
package app.ui.compose

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.subscription.ActivationService
import kotlin.jvm.internal.Lambda
import app.lambdas.ComposerUtil

/**
 * Restart lambda for the activation button; both kinds re-invoke it the same way.
 */
class ScreenLambda(
    val enabled: Boolean,
    val modifier: Modifier,
    val content: () -> Unit,
    changed: Int,
    val kind: Int,
) : Lambda<Unit>(2), (Composer, Int) -> Unit {

    /**
     * The changed argument is ignored too: every call passes ComposerUtil.updateChangedFlags(385),
     * so neither argument affects the flags.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (kind) {
            0 -> {
                val button: @Composable () -> Unit = { ActivationService.ActivationButton(modifier, content, enabled) }
                (button as Function2<Composer, Int, Unit>).invoke(composer, ComposerUtil.updateChangedFlags(385))
            }
            else -> {
                val button: @Composable () -> Unit = { ActivationService.ActivationButton(modifier, content, enabled) }
                (button as Function2<Composer, Int, Unit>).invoke(composer, ComposerUtil.updateChangedFlags(385))
            }
        }
    }
}
