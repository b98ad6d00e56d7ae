/*
 * Picks how to build a data source from the wrapped factory: a type of 0 always gives a plain
 * source and ignores the id, while any other type lets a typed factory get a media type mapped
 * from the requested id, and other factories fall back to a plain source.
 */
package media.datasource

import mediatypes.MediaType
import sourcefactory.TypedDataSourceFactory
import t2.g_2
import t2.h_2

class MediaDataSourceFactory(
    val factory: g_2,
    val type: Int
) : DataSourceProvider {
    override fun createDataSource(typeId: Int): h_2 {
        when (type) {
            0 ->
                return factory.createDataSource()
            else -> {
                // Typed factories receive the media type that matches the requested data type id
                if (factory is TypedDataSourceFactory) {
                    var mtype: MediaType = MediaType.Unknown
                    // Ids 0, 1 and any unlisted id map to Unknown, so 10002 gives MediaAudio while
                    // 2 gives Unknown.
                    when (typeId) {
                        0 -> mtype = MediaType.Unknown
                        1 -> mtype = MediaType.Unknown
                        3 -> mtype = MediaType.KeyHlsAes
                        10001 -> mtype = MediaType.MediaVideo
                        10002 -> mtype = MediaType.MediaAudio
                        10003 -> mtype = MediaType.MediaSubtitles
                        else -> mtype = MediaType.Unknown
                    }
                    return factory.createTypedDataSource(mtype)
                }
                return factory.createDataSource()
            }
        }
    }

}
