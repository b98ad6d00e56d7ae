package activation

import kotlinx.coroutines.CoroutineScope

/**
 * The language picked on the main screen: the view model switches to [code] (saves it and
 * reloads the configuration in that language). [previous] is an unused continuation slot,
 * always null.
 */
class ActivationCodeJob(
    private val viewModel: ActivationViewModel,
    private val code: String,
    @Suppress("unused") private val previous: Any?,
) : suspend (CoroutineScope) -> Unit {
    override suspend fun invoke(scope: CoroutineScope) {
        viewModel.changeLanguage(code)
    }
}
