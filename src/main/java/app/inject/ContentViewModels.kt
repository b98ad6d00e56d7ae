package app.inject

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.containers.ContainerViewModel
import androidx.lifecycle.viewmodel.initializer
import androidx.lifecycle.viewmodel.viewModelFactory
import app.category.TypePages
import app.lottie.MultiDelegate
import app.usecases.ContainerLoader
import app.usecases.SettingsReader
import app1001.common.domain.model.cms.Container

/** The app's DI graph, read from the activity the composition runs in. */
@Composable
fun appComponent(): AppComponent = (LocalContext.current.factoryOwner() as BaseActivity).appComponent

/** The view model of the container list [containers] (ViewModelFactory id 0), kept under [key]. */
@Composable
fun containerViewModel(key: String, containers: List<Container>): ContainerViewModel =
    viewModel(key = key, factory = ContainersFactoryHost(ActivityComponent(appComponent())).factory(containers))

/**
 * The view model of a one-container grid, kept under [key]: a container of one asset [type] pages
 * through `fetchPage`; any other loads as a CMS container.
 */
@Composable
fun gridViewModel(key: String, container: Container, type: String): ContainerViewModel {
    val component = appComponent()
    return viewModel(key = key, factory = viewModelFactory {
        initializer {
            val pages = if (type.isEmpty()) component.catalogue else TypePages(component.mediaRepository, type)
            ContainerViewModel(
                listOf(container),
                ContainerLoader(component.activation, SettingsReader(component.userPreferences), pages),
                AppComponent.containerTracker(component),
                component.catalogue,
                MultiDelegate(component.configurationRepository, 24),
                AppComponent.containerActions(component),
            )
        }
    })
}
