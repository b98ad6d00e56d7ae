package app.inject

import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.viewmodel.compose.viewModel
import app.containers.ContainerViewModel
import app1001.common.domain.model.cms.Container

/** The app's DI graph, read from the activity the composition runs in. */
@Composable
fun appComponent(): AppComponent = (LocalContext.current.factoryOwner() as BaseActivity).appComponent

/** The view model of the container list [containers] (ViewModelFactory id 0), kept under [key]. */
@Composable
fun containerViewModel(key: String, containers: List<Container>): ContainerViewModel =
    viewModel(key = key, factory = ContainersFactoryHost(ActivityComponent(appComponent())).factory(containers))
