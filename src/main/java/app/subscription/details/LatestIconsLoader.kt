package app.subscription.details

import app.config.MikaConfigurationStore
import kotlinx.coroutines.flow.update
import timber.log.Timber
import java.util.Locale

/**
 * Fetches the latest subscriptions and merges them into
 * [SubscriptionViewModel.uiState] together with the package icons: the
 * "1001" icon and the icon of the ISP the user pays through.
 */
final class LatestIconsLoader(
    private val viewModel: SubscriptionViewModel
) {

    internal suspend fun load() {
        viewModel.latestSubscriptionUseCase.fetchAll()
            .onSuccess { result ->
                val icons = (viewModel.configRepository.value as MikaConfigurationStore)
                    .configuration.value.subscription.subscriptionPackages.icons

                val telecomName = result.subscriptions
                    ?.firstOrNull { subscription -> subscription?.paymentMethod == "isp" }
                    ?.ispName
                // Only the first subscription paid through "isp" supplies the name. Keys are
                // matched in lowercase with Locale.ROOT, so a mixed-case ISP name still finds its
                // icon.
                val telecomIconUrl = icons[telecomName?.lowercase(Locale.ROOT)]

                viewModel.uiState.update {
                    it.copy(
                        answers = result,
                        currentCardIcons = icons,
                        currentPackageIcon = listOfNotNull(icons["1001"], telecomIconUrl)
                    )
                }
            }.onFailure { error ->
                Timber.d(error)
            }
    }
}
