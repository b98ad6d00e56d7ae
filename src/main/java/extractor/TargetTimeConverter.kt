package extractor

/**
 * Converts a seek time to the stream's own position unit, as media3's binary-search seekers do
 * (their own interface for it is protected).
 */
interface TargetTimeConverter {
    fun timeUsToTargetTime(timeUs: Long): Long
}
