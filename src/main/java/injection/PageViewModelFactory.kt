package injection

import app1001.common.domain.model.cms.Page
import page.PageViewModel

/** Makes the view model of a CMS page, with the ids and values the page was opened with. */
fun interface PageViewModelFactory {
    fun create(page: Page, firstId: String?, secondId: String?, firstValue: Long, secondValue: Long): PageViewModel
}

/** The activity's DI component, as the page screens reach it through their entry point. */
typealias ActivityComponentImpl = entrypoints.PageViewModelEntryPoint
