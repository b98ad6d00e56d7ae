package extractor

/** A FLAC stream's metadata: sample rate and total samples (media3). */
typealias AudioStreamInfo = androidx.media3.extractor.FlacStreamMetadata
