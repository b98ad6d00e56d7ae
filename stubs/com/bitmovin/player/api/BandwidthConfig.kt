// Stand-in for the Bitmovin Player SDK (not served here): how the player measures bandwidth for
// adaptive streaming.
package com.bitmovin.player.api

/** How bandwidth samples are combined into one estimate. */
sealed class BandwidthEstimationMode {
    /** The [percentile] (0..1) of the last [maxSampleCount] samples. */
    data class SlidingPercentile(
        val maxSampleCount: Int = 5,
        val percentile: Double = 0.7,
    ) : BandwidthEstimationMode()

    /** An exponentially weighted average; a higher [smoothingFactor] follows changes more slowly. */
    data class ExponentialWeightedAverage(
        val smoothingFactor: Double = 0.9,
    ) : BandwidthEstimationMode()
}

/** Which bandwidth meter the player uses. */
sealed class BandwidthMeterType {
    /** The SDK's default meter. */
    object Default : BandwidthMeterType()

    /**
     * The experimental meter: a sample is taken once [minBytesTransferred] bytes have arrived,
     * optionally also from preload hints of low-latency HLS.
     */
    data class Experimental(
        val bandwidthEstimationMode: BandwidthEstimationMode = BandwidthEstimationMode.SlidingPercentile(),
        val minBytesTransferred: Long = 524_288L,
        val usePreloadHintsForBandwidthEstimation: Boolean = false,
    ) : BandwidthMeterType()
}
