package mediaassets

import app1001.common.domain.model.MediaAsset
import cast.CastAssetInfo

object AssetUtils {
    /** The asset as the cast session reports it (id and the title shown to the user). */
    fun checkAsset(asset: MediaAsset): CastAssetInfo =
        CastAssetInfo(asset.id, asset.displayTitle.ifEmpty { asset.title })
}
