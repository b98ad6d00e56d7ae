package browse

/** Opens an asset the user picked. */
typealias AssetCallback = (app1001.common.domain.model.Asset) -> Unit
