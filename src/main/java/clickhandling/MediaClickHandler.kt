package clickhandling

import app1001.common.domain.model.Media

/** Opens clicked media, naming the page it was clicked on (for analytics). */
typealias MediaClickHandler = (Media, String) -> Unit
