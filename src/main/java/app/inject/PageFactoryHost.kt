package app.inject

import androidx.lifecycle.ViewModelProvider
import app.containers.ViewModelFactory
import app1001.common.domain.model.cms.Page

/** Makes the factories of CMS page view models from the activity's DI [component]. */
class PageFactoryHost(@JvmField val component: ActivityComponent) {
    /** The factory of the view model of [page]. */
    fun factory(page: Page): ViewModelProvider.Factory = ViewModelFactory(1, this, page)
}
