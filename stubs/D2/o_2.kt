package D2

import androidx.media3.common.TrackGroup
import androidx.media3.exoplayer.source.MediaPeriod
import androidx.media3.exoplayer.source.SequenceableLoader
import androidx.media3.exoplayer.source.TrackGroupArray
import java.lang.reflect.Field

// media3's HLS media period and its sample stream wrappers, with the private state the merged
// prepare callback reads and writes (private in media3, so reached by reflection).

/** Minified media3 `HlsMediaPeriod` (package-private in media3), used through `MediaPeriod`. */
typealias o_2 = MediaPeriod

private fun Any.privateField(name: String): Field =
    javaClass.getDeclaredField(name).apply { isAccessible = true }

/** `pendingPrepareCount` */
var MediaPeriod.q: Int
    get() = privateField("pendingPrepareCount").getInt(this)
    set(value) = privateField("pendingPrepareCount").setInt(this, value)

/** `sampleStreamWrappers` */
@Suppress("UNCHECKED_CAST")
val MediaPeriod.s_3: Array<SequenceableLoader>
    get() = privateField("sampleStreamWrappers").get(this) as Array<SequenceableLoader>

/** `trackGroups` */
var MediaPeriod.r: TrackGroupArray
    get() = privateField("trackGroups").get(this) as TrackGroupArray
    set(value) = privateField("trackGroups").set(this, value)

/** `mediaPeriodCallback` */
val MediaPeriod.p: MediaPeriod.Callback
    get() = privateField("mediaPeriodCallback").get(this) as MediaPeriod.Callback

/** A sample stream wrapper's `assertIsPrepared()`. */
fun SequenceableLoader.m() {
    javaClass.getDeclaredMethod("assertIsPrepared").apply { isAccessible = true }.invoke(this)
}

/** A sample stream wrapper's `trackGroups`. */
val SequenceableLoader.H: TrackGroupArray
    get() = privateField("trackGroups").get(this) as TrackGroupArray

/** `MediaPeriod.Callback.onPrepared(period)` */
fun MediaPeriod.Callback.n(period: MediaPeriod) = onPrepared(period)

/** `MediaPeriod.Callback.onContinueLoadingRequested(source)` */
fun MediaPeriod.Callback.d(source: MediaPeriod) = onContinueLoadingRequested(source)

/** `TrackGroupArray.length` */
val TrackGroupArray.a: Int
    get() = length

/** `TrackGroupArray.get(index)` */
fun TrackGroupArray.a(index: Int): TrackGroup = get(index)
