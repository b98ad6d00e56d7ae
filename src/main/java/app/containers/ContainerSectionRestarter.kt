package app.containers

import androidx.compose.runtime.Composer

/**
 * The restart block of [ContainerSection.ContainerContent]: composes it again with the arguments
 * it ran with (retry and query already defaulted), the changed flags [n] marked as forced.
 */
class ContainerSectionRestarter(
    private val viewModel: ContainerViewModel,
    private val onClick: Function1<Any?, Any?>?,
    private val onLongClick: Function1<Any?, Any?>?,
    private val onRetry: Function0<Any?>?,
    private val onActionSelected: Function1<Any?, Any?>?,
    private val topContent: Function2<Any?, Any?, Any?>?,
    private val searchQuery: String?,
    private val onPlaceholderAttached: Function0<Any?>?,
    private val bottomContent: Function2<Any?, Any?, Any?>?,
    private val n: Int,
    private val n2: Int,
) : (Composer, Int) -> Unit {
    override fun invoke(composer: Composer, changed: Int) {
        ContainerSection.ContainerContent(
            viewModel, onClick, onLongClick, onRetry, onActionSelected, topContent, searchQuery,
            onPlaceholderAttached, bottomContent, composer, W.RecomposeScopes.updateChangedFlags(n or 1), n2,
        )
    }
}
