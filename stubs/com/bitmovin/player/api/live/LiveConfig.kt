// Stand-in for the Bitmovin Player SDK (not served here): live-stream settings. Times are seconds,
// offsets from the live edge are negative.
package com.bitmovin.player.api.live

/** How a live stream's clock is synchronised with the server. */
enum class LiveSynchronizationMethod { HttpHead, HttpXsDate, HttpIso, Ntp }

/** A time [source] URL and the [method] it is read with. */
data class SynchronizationConfigEntry(val source: String, val method: LiveSynchronizationMethod)

/**
 * Low-latency catch-up or fall-back: past [playbackRateThreshold] seconds off the target latency
 * the rate changes to [playbackRate], past [seekThreshold] the player seeks.
 */
data class LowLatencySynchronizationConfig(
    val playbackRateThreshold: Double = 1.0,
    val seekThreshold: Double = 4.0,
    val playbackRate: Float,
)

/** Target latency and how the player keeps it. */
data class LowLatencyConfig(
    val targetLatency: Double,
    val catchupConfig: LowLatencySynchronizationConfig = LowLatencySynchronizationConfig(playbackRate = 1.2f),
    val fallbackConfig: LowLatencySynchronizationConfig = LowLatencySynchronizationConfig(playbackRate = 0.95f),
)

data class LiveConfig(
    val lowLatencyConfig: LowLatencyConfig? = null,
    val synchronization: List<SynchronizationConfigEntry> = emptyList(),
    /** -1 lets the player pick the offset from the manifest. */
    val liveEdgeOffset: Double = -1.0,
    val minTimeShiftBufferDepth: Double = -40.0,
)

/** Catch-up or fall-back of a source's target latency; [seekThreshold] infinite: never seek. */
data class TargetSynchronizationConfig(
    val seekThreshold: Double = Double.POSITIVE_INFINITY,
    val playbackRate: Float,
)

/** Live settings of one source; a null [targetLatency] keeps the manifest's latency. */
data class SourceLiveConfig(
    val targetLatency: Double? = null,
    val catchupConfig: TargetSynchronizationConfig = TargetSynchronizationConfig(playbackRate = 1.2f),
    val fallbackConfig: TargetSynchronizationConfig = TargetSynchronizationConfig(playbackRate = 0.95f),
    val minTimeShiftBufferDepth: Double = -40.0,
)
