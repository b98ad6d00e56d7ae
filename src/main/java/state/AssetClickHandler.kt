package state

import app1001.common.domain.model.Asset

/** Opens a clicked asset, naming the page it was clicked on (for analytics). */
typealias AssetClickHandler = (Asset, String) -> Unit
