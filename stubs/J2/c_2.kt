// Stand-in for the Bitmovin Player SDK's media3 fork (not served here): a download and the
// request it was made from.
package J2

/** A stream key of the fork: period, group and stream index. */
open class StreamKey(val a: Int, val b: Int, val c: Int)

/** A download request: its MIME type ([c]) and the stream keys it selects ([d]). */
class DownloadRequest(val c: String?, val d: List<StreamKey>)

/** A download: the request it was made from. */
class c_2(val a: DownloadRequest)
