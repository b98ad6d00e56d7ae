package page

import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import app1001.common.domain.model.cms.Page
import injection.PageViewModelFactory

/** The CMS page view model under the name the page screens use. */
typealias PageViewModel = app.pages.PageViewModel

/** Hands the view model provider a page view model made by [factory] for [page]. */
class PageViewModelProviderFactory(
    private val factory: PageViewModelFactory,
    private val page: Page,
    private val firstId: String?,
    private val secondId: String?,
    private val firstValue: Long,
    private val secondValue: Long,
) : ViewModelProvider.Factory {
    @Suppress("UNCHECKED_CAST")
    override fun <T : ViewModel> create(modelClass: Class<T>): T =
        factory.create(page, firstId, secondId, firstValue, secondValue) as T
}
