/*
 * Wraps nine fixed values (the playback flags, index, volume and two callbacks) as a (Composer,
 * Int) function that renders the imported app.ads.bridge.NextEpisodeOverlay. Because that import
 * is explicit, the call does not reach the NextEpisodeOverlay class in this package.
 */
package app.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import app.ads.bridge.NextEpisodeOverlay

/**
 * Values are captured at construction, so NextEpisodeOverlay shows a snapshot rather than live
 * state.
 */
class PlayerControlsBinder(
    val isPlaying: Boolean,
    val isBuffering: Boolean,
    val isLoading: Boolean,
    val currentIndex: Int,
    val isMuted: Boolean,
    val isFullscreen: Boolean,
    val volumeLevel: Int,
    val onTap: (Any?) -> Unit,
    val onClose: () -> Unit,
    flags: Int,
    val variant: Int
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        when (variant) {
            0 -> {
                // The int passed on is W.b_2.t(7) whatever changed holds. The composable lambda is
                // run through an unchecked cast to Function2<Composer, Int, Unit>, which throws
                // ClassCastException if the lambda object does not implement that interface.
                val updatedFlags = W.b_2.t(7)
                val overlay: @Composable () -> Unit = { NextEpisodeOverlay(
                    isPlaying, isBuffering, isLoading, currentIndex, isMuted, isFullscreen, volumeLevel,
                    onTap, onClose
                ) }
                (overlay as Function2<Composer, Int, Unit>).invoke(composer, updatedFlags)
            }
            else -> {
                val updatedFlags = W.b_2.t(7)
                val overlay: @Composable () -> Unit = { NextEpisodeOverlay(
                    isPlaying, isBuffering, isLoading, currentIndex, isMuted, isFullscreen, volumeLevel,
                    onTap, onClose
                ) }
                (overlay as Function2<Composer, Int, Unit>).invoke(composer, updatedFlags)
            }
        }
    }
}
