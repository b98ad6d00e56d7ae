package Ra

/** Minified media3 `MappingTrackSelector.MappedTrackInfo`. */
typealias m_2 = androidx.media3.exoplayer.trackselection.MappingTrackSelector.MappedTrackInfo
