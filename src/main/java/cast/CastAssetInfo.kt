package cast

/** The asset a cast session plays, as the cast analytics name it. */
data class CastAssetInfo(
    val assetId: String,
    val assetTitle: String,
)
