package app.inject

import androidx.lifecycle.ViewModelProvider
import app.containers.ViewModelFactory
import app1001.common.domain.model.cms.Container

/** Makes the factories of container list view models from the activity's DI [component]. */
class ContainersFactoryHost(@JvmField val component: ActivityComponent) {
    /** The factory of the view model of [containers]. */
    fun factory(containers: List<Container>): ViewModelProvider.Factory = ViewModelFactory(0, this, containers)
}
