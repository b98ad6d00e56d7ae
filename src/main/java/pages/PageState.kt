package pages

import app1001.common.domain.model.cms.Page

/** The state of a CMS page screen: the page it shows. */
interface PageState {
    val page: Page
}
