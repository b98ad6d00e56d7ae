/*
 * Draws through C0_2.a.b for the given N0_2 state, passing value, a modifier and two zero gaps.
 * The file-level opt-in permits use of the experimental Material3 API.
 */
@file:OptIn(androidx.compose.material3.ExperimentalMaterial3Api::class)

package app.ui

import T.C0_2
import T.N0_2
import T.b
import T.w0_2
import W.O
import W.g
import W.y
import androidx.compose.runtime.Composer
import i0.a

class SliderComposable(
    val value: w0_2, val type: Int
) : (N0_2, Composer, Int) -> Unit {

    override fun invoke(sliderState: N0_2, composer: Composer, changed: Int) {
        when (type) {
            0 -> {
                var flags = changed
                // When changed masked with 0xe is zero, composerImpl.g(sliderState) decides
                // whether 4 or 2 is added, e.g. changed = 0 becomes 4 if it returns true and 2 if
                // it returns false.
                if ((flags and 0xe) == 0) {
                    flags = flags or if ((composer as W.o_2).g(sliderState)) 4 else 2
                }
                // Only flags whose bits under 0x5b equal 18, such as 18 itself, can bypass the
                // draw; 2 and 4 never can, so a call with changed = 0 always draws.
                if ((flags and 0x5b) == 18 && (composer as W.o_2).y()) {
                    (composer as W.o_2).O()
                } else {
                    val defaults = C0_2.a
                    val modifier = androidx.compose.foundation.layout.d_2.d(i0.p.a, 6)
                    val gap = 0f
                    // The low 0xe bits of flags are merged into the fixed 0x6d861b8, e.g. flags 4
                    // gives 0x6d861bc.
                    defaults.b(
                        sliderState, modifier, true, value, null, null, gap, gap, composer,
                        0x6d861b8 or (flags and 0xe), 32
                    )
                }
            }
            else -> {
                var flags = changed
                if ((flags and 0xe) == 0) {
                    flags = flags or if ((composer as W.o_2).g(sliderState)) 4 else 2
                }
                if ((flags and 0x5b) == 18 && (composer as W.o_2).y()) {
                    (composer as W.o_2).O()
                } else {
                    val defaults = C0_2.a
                    val modifier = androidx.compose.foundation.layout.d_2.d(i0.p.a, 6)
                    val gap = 0f
                    defaults.b(
                        sliderState, modifier, true, value, null, null, gap, gap, composer,
                        0x6d861b8 or (flags and 0xe), 32
                    )
                }
            }
        }
    }
}
