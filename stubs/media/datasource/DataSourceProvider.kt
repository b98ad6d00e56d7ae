// Stand-in for Bitmovin Player SDK internals (not served here).
package media.datasource

import androidx.media3.datasource.DataSource

/** Makes the data source of a load of the given data type (media3 `C.DATA_TYPE_*` or the SDK's own). */
interface DataSourceProvider {
    fun createDataSource(typeId: Int): DataSource
}
