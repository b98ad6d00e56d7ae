/*
 * Builds one layout node from modifier and reads seven state holders to feed the imported
 * app.ads.bridge.NextEpisodeOverlay. It then passes isVisible's value, together with content that
 * e0.c_2.e builds around OverlayControlsContent, to androidx.compose.animation.a_2.c. playerState,
 * subtitle, boundss, elapsedTime and duration are handed to OverlayControlsContent as holders and
 * are not read in this call.
 */
package app.ui

import C.x_2
import C.y_2
import W.D0_2
import W.I
import W.O
import W.P
import W.U0_2
import W.W_2
import W.Y
import W.i0
import W.l
import W.m
import W.q
import W.y
import androidx.compose.runtime.Composable
import androidx.compose.runtime.Composer
import androidx.compose.ui.Modifier
import app.ads.bridge.NextEpisodeOverlay
import s.D_2

/**
 * Emits one layout node that holds the next-episode overlay followed by controls that are shown
 * only while isVisible is true. Every state holder is read once per call.
 */
class PlayerControlsLayout(
    val modifier: Modifier,
    val onTap: (Any?) -> Unit,
    val onClose: () -> Unit,
    val isPlaying: U0_2<*>,
    val isBuffering: U0_2<*>,
    val isLoading: U0_2<*>,
    val currentIndex: U0_2<*>,
    val isMuted: U0_2<*>,
    val isFullscreen: U0_2<*>,
    val volumeLevel: U0_2<*>,
    val isVisible: U0_2<*>,
    val playerState: W_2<*>,
    val subtitle: U0_2<*>,
    val onSeek: (Any?) -> Unit,
    val onNext: () -> Unit,
    val onPrevious: () -> Unit,
    val onReplay: () -> Unit,
    val boundss: D0_2<*>,
    val elapsedTime: U0_2<*>,
    val duration: U0_2<*>
) : (Composer, Int) -> Unit {

    @Suppress("UNCHECKED_CAST")
    override fun invoke(composer: Composer, changed: Int) {
        // With changed = 2, changed and 0xb is 2, so the body is bypassed and only O() runs,
        // provided y() also returns true; with changed = 0 the result is 0 and the node is always
        // emitted.
        if ((changed and 0xb) == 2 && (composer as W.o_2).y()) {
            (composer as W.o_2).O()
        } else {
            // The same modifier reaches both this node, through d_2.c with 1.0f, and
            // OverlayControlsContent, so changing it affects both places.
            val columnModifier = androidx.compose.foundation.layout.d_2.c(modifier, 1.0f)
            val measurePolicy: y_2 = x_2.a(C.k_2.c, i0.c_2.m, composer, 0)
            val composerImpl = composer as W.o_2
            val compoundKeyHash = composerImpl.P
            val localMap = composerImpl.m()
            val nodeModifier = i0.a_2.c(composer, columnModifier)
            val factory = H0.h_2.b
            composerImpl.Y()
            if (composerImpl.O) {
                composerImpl.l(factory)
            } else {
                composerImpl.i0()
            }
            W.b_2.r(composer, measurePolicy, H0.h_2.f)
            W.b_2.r(composer, localMap, H0.h_2.e)
            val setCompoundKeyHash = H0.h_2.i
            // D_2.s runs only when composerImpl.O is set or composerImpl.I() differs from the hash
            // captured before composerImpl.Y().
            if (composerImpl.O || composerImpl.I() != compoundKeyHash) {
                D_2.s(compoundKeyHash, composerImpl, compoundKeyHash, setCompoundKeyHash)
            }
            W.b_2.r(composer, nodeModifier, H0.h_2.c)

            val playing = isPlaying.value as Boolean
            val buffering = isBuffering.value as Boolean
            val loading = isLoading.value as Boolean
            // Index and volume go through Number.toInt, so a holder storing any Number works, e.g.
            // 3L or 3.9 both give 3; the Boolean holders must store a Boolean, and a null or
            // non-Boolean value makes the cast throw.
            val index = (currentIndex.value as Number).toInt()
            val muted = isMuted.value as Boolean
            val fullscreen = isFullscreen.value as Boolean
            val volume = (volumeLevel.value as Number).toInt()
            val nextEpisode: @Composable () -> Unit = { NextEpisodeOverlay(
                playing, buffering, loading, index, muted, fullscreen, volume, onTap, onClose
            ) }
            (nextEpisode as Function2<Composer, Int, Unit>).invoke(composer, 6)

            val visible = isVisible.value as Boolean
            androidx.compose.animation.a_2.c(
                visible, null, null, null, null,
                e0.c_2.e(
                    508902141, composer,
                    OverlayControlsContent(
                        modifier,
                        playerState,
                        onTap,
                        subtitle,
                        onSeek,
                        onNext,
                        onPrevious,
                        onReplay,
                        boundss,
                        elapsedTime,
                        duration
                    )
                ),
                composer, 1572870, 30
            )
            // This q(true) runs only on the non-bypassed path, after both children have been
            // emitted.
            composerImpl.q(true)
        }
    }
}
