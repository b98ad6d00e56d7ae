package app.pages

import androidx.lifecycle.ViewModel
import app.prefetch.ContentRepository
import app.usecases.SettingsReader
import app1001.common.domain.model.cms.Page
import pages.PageState

/**
 * The view model of a CMS page screen, one per page (the page's id keys it): the page it shows,
 * with the user's [settings] and the [contentRepository] its content is loaded from.
 */
class PageViewModel(
    override val page: Page,
    val settings: SettingsReader,
    val contentRepository: ContentRepository,
) : ViewModel(), PageState
