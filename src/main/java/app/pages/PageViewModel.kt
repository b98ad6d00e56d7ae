package app.pages

import androidx.lifecycle.ViewModel
import app1001.common.domain.model.cms.Page
import pages.PageState

/** The view model of a CMS page screen, one per page (the page's id keys it): the page it shows. */
class PageViewModel(override val page: Page) : ViewModel(), PageState
