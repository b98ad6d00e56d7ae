package P2

import androidx.media3.exoplayer.source.SequenceableLoader

/** Minified media3 `SequenceableLoader.Callback`, for loaders of any kind. */
typealias j0_2 = SequenceableLoader.Callback<SequenceableLoader>

/** Minified media3 `SequenceableLoader`. */
typealias k0_2 = SequenceableLoader

/** Minified media3 `TrackGroupArray`. */
typealias u0_2 = androidx.media3.exoplayer.source.TrackGroupArray

/** Minified media3 `MediaSource.MediaPeriodId`. */
typealias G_2 = androidx.media3.exoplayer.source.MediaSource.MediaPeriodId
