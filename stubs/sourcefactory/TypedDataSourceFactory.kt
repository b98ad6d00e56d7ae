// Stand-in for Bitmovin Player SDK internals (not served here).
package sourcefactory

import androidx.media3.datasource.DataSource
import mediatypes.MediaType

/** A data source factory that can tag its sources with what they load. */
interface TypedDataSourceFactory : DataSource.Factory {
    fun createTypedDataSource(type: MediaType): DataSource
}
