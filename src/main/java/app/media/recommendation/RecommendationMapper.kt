package app.media.recommendation

import app.media.result.MediaAssetMapper
import app.media.search.MikaContentRecord
import app1001.common.domain.model.MediaAsset

/** Maps the search service's "more like this" records to media assets, dropping unknown types. */
class RecommendationMapper(private val mapper: MediaAssetMapper = MediaAssetMapper()) {

    fun map(records: List<MikaContentRecord>, imageBaseUrl: String): List<MediaAsset> =
        records.sortedBy { it.order }.mapNotNull { mapper.toMediaAsset(it, imageBaseUrl) }
}
